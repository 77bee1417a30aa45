/*
 * Adds authorization in front of the content reads. Each method first resolves the reference, then
 * adds to one batch the check that the caller may view it and a read check for every requested
 * key. It calls checkAndThrow once and only then delegates to the parent, which resolves the
 * reference again and reads the values.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;

/** Reads contents after checking that each key may be read on the reference. */
public class ContentApiImplWithAuthorization extends ContentApiImpl {

  public ContentApiImplWithAuthorization(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public Content getContent(ContentKey key, String ref, String hashOnRef)
      throws NessieNotFoundException {
    NamedRef namedRef = namedRefWithHashOrThrow(ref, hashOnRef).value();
    // The checks take the resolved reference, not the raw name, so resolution has to come first.
    startAccessCheck().canViewReference(namedRef).canReadContentKey(namedRef, key).checkAndThrow();
    return super.getContent(key, ref, hashOnRef);
  }

  @Override
  public GetMultipleContentsResponse getMultipleContents(
      String ref, String hashOnRef, GetMultipleContentsRequest request)
      throws NessieNotFoundException {
    NamedRef namedRef = namedRefWithHashOrThrow(ref, hashOnRef).value();
    BatchAccessChecker check = startAccessCheck().canViewReference(namedRef);
    // Adds one read check per requested key to the same batch, so that all keys are decided by the
    // single checkAndThrow below. An empty key list leaves only the view check.
    request.requestedKeys().forEach(k -> check.canReadContentKey(namedRef, k));
    check.checkAndThrow();
    return super.getMultipleContents(ref, hashOnRef, request);
  }
}
