/*
 * Ends the interceptor chain for getEntries: apply takes the four arguments from the
 * InvocationContext in declaration order, casts them back to their types and calls the target's
 * superforward method, whose EntriesResponse becomes the chain's result.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

public class RestTreeService_Subclass$$function$$2 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object refName = parameters[0];
    Object hashOnRef = parameters[1];
    Object namespaceDepth = parameters[2];
    Object filter = parameters[3];
    return this.target.getEntries$$superforward1((String)refName, (String)hashOnRef, (Integer)namespaceDepth, (String)filter);
  }

  public RestTreeService_Subclass$$function$$2(RestTreeService_Subclass target) {
    this.target = target;
  }
}
