/*
 * Completes an intercepted getCommitLog call by handing the seven context parameters to the
 * target's superforward method and returning its LogResponse.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

import org.galrarel.model.FetchOption;

public class RestTreeService_Subclass$$function$$3 implements Function {
  private final RestTreeService_Subclass target;

  public Object apply(Object context) {
    // Positions 0 to 6 follow the args array built in getCommitLog; a reordered array would make a
    // cast fail or hand a value to the wrong parameter.
    Object[] parameters = ((InvocationContext)context).getParameters();
    Object ref = parameters[0];
    Object fetchOption = parameters[1];
    Object oldestHashLimit = parameters[2];
    Object youngestHash = parameters[3];
    Object filter = parameters[4];
    Object maxRecords = parameters[5];
    Object pageToken = parameters[6];
    return this.target.getCommitLog$$superforward1((String)ref, (FetchOption)fetchOption, (String)oldestHashLimit, (String)youngestHash, (String)filter, (Integer)maxRecords, (String)pageToken);
  }

  public RestTreeService_Subclass$$function$$3(RestTreeService_Subclass target) {
    this.target = target;
  }
}
