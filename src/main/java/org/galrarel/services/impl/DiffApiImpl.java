/*
 * Computes the differences between two commits. The public method resolves each side, a reference
 * name plus an optional hash, to one commit hash. The protected overload then asks the store for
 * the diffs between the two hashes and collects them into a response. Subclasses can call the hash
 * overload after doing their own resolution.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.DiffResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.DiffService;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.VersionStore;

/** The differences between two references over the version store. */
public class DiffApiImpl extends BaseApiImpl implements DiffService {

  public DiffApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public DiffResponse getDiff(String fromRef, String fromHashOnRef, String toRef, String toHashOnRef)
      throws NessieNotFoundException {
    // Java evaluates arguments left to right, so the from side is resolved first and an unknown
    // from reference fails before the to side is looked up.
    return getDiff(
        namedRefWithHashOrThrow(fromRef, fromHashOnRef).hash(),
        namedRefWithHashOrThrow(toRef, toHashOnRef).hash());
  }

  protected DiffResponse getDiff(Hash fromHash, Hash toHash) throws NessieNotFoundException {
    return new DiffResponse(getStore().getDiffs(fromHash, toHash).collect(Collectors.toList()));
  }
}
