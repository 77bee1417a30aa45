/*
 * Completes an intercepted mergeRefIntoBranch call: apply reads the eleven parameters from the
 * InvocationContext, casts each back to its declared type and forwards them to the target's
 * superforward method, which calls the RestTreeService implementation and yields a MergeResponse.
 */
package org.galrarel.services.rest;

import java.util.Collection;
import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.MergeBehavior;

public class RestTreeService_Subclass$$function$$4 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    // Index order must match the args array in mergeRefIntoBranch; the Boolean casts accept null,
    // so flags the caller left out reach the implementation as null rather than false.
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object branchName = parameters[0];
    Object expectedHash = parameters[1];
    Object fromRefName = parameters[2];
    Object fromHash = parameters[3];
    Object keepIndividualCommits = parameters[4];
    Object message = parameters[5];
    Object keyMergeModes = parameters[6];
    Object defaultMergeMode = parameters[7];
    Object dryRun = parameters[8];
    Object fetchAdditionalInfo = parameters[9];
    Object returnConflictAsResult = parameters[10];
    return this.target.mergeRefIntoBranch$$superforward1((String)branchName, (String)expectedHash, (String)fromRefName, (String)fromHash, (Boolean)keepIndividualCommits, (String)message, (Collection)keyMergeModes, (MergeBehavior)defaultMergeMode, (Boolean)dryRun, (Boolean)fetchAdditionalInfo, (Boolean)returnConflictAsResult);
  }

  public RestTreeService_Subclass$$function$$4(RestTreeService_Subclass target) {
    this.target = target;
  }
}
