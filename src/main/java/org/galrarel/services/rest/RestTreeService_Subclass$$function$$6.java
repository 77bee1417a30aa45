/*
 * Completes an intercepted assignReference call by unpacking the reference type, name, expected
 * hash and target Reference from the InvocationContext and passing them to the target's
 * superforward method, whose Reference goes back to the interceptor chain.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.Reference;

public class RestTreeService_Subclass$$function$$6 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object referenceType = parameters[0];
    Object referenceName = parameters[1];
    Object expectedHash = parameters[2];
    Object assignTo = parameters[3];
    return this.target.assignReference$$superforward1((Reference.ReferenceType)referenceType, (String)referenceName, (String)expectedHash, (Reference)assignTo);
  }

  public RestTreeService_Subclass$$function$$6(RestTreeService_Subclass target) {
    this.target = target;
  }
}
