/*
 * Completes an intercepted transplantCommitsIntoBranch call: apply reads its eleven parameters by
 * position from the InvocationContext and passes them, recast, to the target's superforward
 * method, returning the MergeResponse from the RestTreeService implementation.
 */
package org.galrarel.services.rest;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.MergeBehavior;

public class RestTreeService_Subclass$$function$$5 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    // Unlike the merge bridge, position 2 holds the message and position 3 the list of hashes,
    // matching the args array in transplantCommitsIntoBranch; swapping them would throw a
    // ClassCastException at the List cast for a non-null message.
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object branchName = parameters[0];
    Object expectedHash = parameters[1];
    Object message = parameters[2];
    Object hashesToTransplant = parameters[3];
    Object fromRefName = parameters[4];
    Object keepIndividualCommits = parameters[5];
    Object keyMergeModes = parameters[6];
    Object defaultMergeMode = parameters[7];
    Object dryRun = parameters[8];
    Object fetchAdditionalInfo = parameters[9];
    Object returnConflictAsResult = parameters[10];
    return this.target.transplantCommitsIntoBranch$$superforward1((String)branchName, (String)expectedHash, (String)message, (List)hashesToTransplant, (String)fromRefName, (Boolean)keepIndividualCommits, (Collection)keyMergeModes, (MergeBehavior)defaultMergeMode, (Boolean)dryRun, (Boolean)fetchAdditionalInfo, (Boolean)returnConflictAsResult);
  }

  public RestTreeService_Subclass$$function$$5(RestTreeService_Subclass target) {
    this.target = target;
  }
}
