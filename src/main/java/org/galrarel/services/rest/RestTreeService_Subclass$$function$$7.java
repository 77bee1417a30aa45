/*
 * Ends the interceptor chain for createReference: apply takes the four context parameters in the
 * same order as the args array built in createReference, casts them and returns the Reference
 * produced by the target's superforward method.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.Reference;

public class RestTreeService_Subclass$$function$$7 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object refName = parameters[0];
    Object referenceType = parameters[1];
    Object hash = parameters[2];
    Object sourceRefName = parameters[3];
    return this.target.createReference$$superforward1((String)refName, (Reference.ReferenceType)referenceType, (String)hash, (String)sourceRefName);
  }

  public RestTreeService_Subclass$$function$$7(RestTreeService_Subclass target) {
    this.target = target;
  }
}
