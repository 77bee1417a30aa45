/*
 * Completes an intercepted getReferenceByName call by passing the context's reference name and
 * FetchOption to the target's superforward method and returning the Reference it yields.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.FetchOption;

public class RestTreeService_Subclass$$function$$8 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object refName = parameters[0];
    Object fetchOption = parameters[1];
    return this.target.getReferenceByName$$superforward1((String)refName, (FetchOption)fetchOption);
  }

  public RestTreeService_Subclass$$function$$8(RestTreeService_Subclass target) {
    this.target = target;
  }
}
