/*
 * Bridges an intercepted commitMultipleOperations call back to the RestTreeService implementation:
 * apply unpacks the InvocationContext's three parameters by position and passes them to the target
 * subclass's superforward method, returning the resulting Branch.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.Operations;

public class RestTreeService_Subclass$$function$$1 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object branch = parameters[0];
    Object expectedHash = parameters[1];
    Object operations = parameters[2];
    return this.target.commitMultipleOperations$$superforward1((String)branch, (String)expectedHash, (Operations)operations);
  }

  public RestTreeService_Subclass$$function$$1(RestTreeService_Subclass target) {
    this.target = target;
  }
}
