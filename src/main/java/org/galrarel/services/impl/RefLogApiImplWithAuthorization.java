/*
 * Allows reading the ref log only after one check that the caller may view it. That check names no
 * reference, and the returned entries are not checked one reference at a time.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.RefLogResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

/** The ref log, after checking that the caller may view it. */
public class RefLogApiImplWithAuthorization extends RefLogApiImpl {

  public RefLogApiImplWithAuthorization(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public RefLogResponse getRefLog(
      String startHash, String endHash, String filter, Integer maxRecords, String pageToken)
      throws NessieNotFoundException {
    // The check runs before the store is queried at all.
    startAccessCheck().canViewRefLog().checkAndThrow();
    return super.getRefLog(startHash, endHash, filter, maxRecords, pageToken);
  }
}
