/*
 * Completes an intercepted deleteReference call by forwarding the context's three parameters, in
 * the order deleteReference packed them, to the target's superforward method.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.Reference;

public class RestTreeService_Subclass$$function$$9 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object referenceType = parameters[0];
    Object referenceName = parameters[1];
    Object expectedHash = parameters[2];
    this.target.deleteReference$$superforward1((Reference.ReferenceType)referenceType, (String)referenceName, (String)expectedHash);
    // deleteReference is void, but a Function must return a value to the interceptor chain, so
    // null is returned and deleteReference discards it.
    return null;
  }

  public RestTreeService_Subclass$$function$$9(RestTreeService_Subclass target) {
    this.target = target;
  }
}
