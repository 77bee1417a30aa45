/*
 * Resolves a reference name and an optional hash to one commit through the base class, with the
 * default branch used when the name is null. It then reads values for the requested keys at that
 * commit from the version store. The single-key read turns an absent value into a not-found error.
 * The multi-key read returns whatever entries the store yields, so a key without a value is left
 * out of its response instead of failing.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.ContentWithKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.ContentService;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/** Reads contents of a reference over the version store. */
public class ContentApiImpl extends BaseApiImpl implements ContentService {

  public ContentApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public Content getContent(ContentKey key, String ref, String hashOnRef)
      throws NessieNotFoundException {
    // A null hashOnRef reads at the reference's current head. A given hash is first checked
    // against the reference by the store before it is used.
    WithHash<NamedRef> namedRef = namedRefWithHashOrThrow(ref, hashOnRef);
    Content content = getStore().getValues(namedRef.hash(), java.util.List.of(key)).get(key);
    // The store reports no value here for the key, so callers get an error that names both the key
    // and the resolved reference instead of a null content.
    if (content == null) {
      throw new NessieNotFoundException(
          "No content at key '" + key + "' on reference '" + namedRef.value().name() + "'");
    }
    return content;
  }

  @Override
  public GetMultipleContentsResponse getMultipleContents(
      String ref, String hashOnRef, GetMultipleContentsRequest request)
      throws NessieNotFoundException {
    WithHash<NamedRef> namedRef = namedRefWithHashOrThrow(ref, hashOnRef);
    return new GetMultipleContentsResponse(
        getStore().getValues(namedRef.hash(), request.requestedKeys()).entrySet().stream()
            .map(e -> new ContentWithKey(e.getKey(), e.getValue()))
            .collect(Collectors.toList()));
  }
}
