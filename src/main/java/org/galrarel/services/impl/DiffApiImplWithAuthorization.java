/*
 * Guards the diff by resolving both sides once and checking, in one batch, that the caller may
 * view both references and read their entries. It then passes the already resolved hashes to the
 * parent's hash overload, so neither reference is looked up a second time.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.DiffResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/** The diff, after checking that both references may be read. */
public class DiffApiImplWithAuthorization extends DiffApiImpl {

  public DiffApiImplWithAuthorization(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public DiffResponse getDiff(String fromRef, String fromHashOnRef, String toRef, String toHashOnRef)
      throws NessieNotFoundException {
    WithHash<NamedRef> from = namedRefWithHashOrThrow(fromRef, fromHashOnRef);
    WithHash<NamedRef> to = namedRefWithHashOrThrow(toRef, toHashOnRef);
    // All four checks are added to the batch before the single checkAndThrow, even when both sides
    // name the same reference.
    startAccessCheck()
        .canViewReference(from.value())
        .canReadEntries(from.value())
        .canViewReference(to.value())
        .canReadEntries(to.value())
        .checkAndThrow();
    return getDiff(from.hash(), to.hash());
  }
}
