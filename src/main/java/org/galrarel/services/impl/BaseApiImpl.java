package org.galrarel.services.impl;

import java.security.Principal;
import java.time.Instant;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.CommitMeta;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.authz.ServerAccessContext;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.MetadataRewriter;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/** What every service needs: the settings, the store, the authorizer and who is calling. */
public abstract class BaseApiImpl {
  private final ServerConfig config;
  private final VersionStore store;
  private final Authorizer authorizer;
  private final Supplier<Principal> principal;

  protected BaseApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    this.config = config;
    this.store = store;
    this.authorizer = authorizer;
    this.principal = principal;
  }

  protected ServerConfig getConfig() {
    return config;
  }

  protected VersionStore getStore() {
    return store;
  }

  protected Authorizer getAuthorizer() {
    return authorizer;
  }

  /**
   * A null supplier and a supplier that returns null both mean an anonymous caller.
   */
  protected Principal getPrincipal() {
    return principal == null ? null : principal.get();
  }

  protected ServerAccessContext createAccessContext() {
    // Every access context gets a fresh random operation id.
    return new ServerAccessContext(UUID.randomUUID().toString(), getPrincipal());
  }

  protected BatchAccessChecker startAccessCheck() {
    return getAuthorizer().startAccessCheck(createAccessContext());
  }

  /**
   * Fills in the metadata of the commits that a request writes: the caller as committer (and as
   * author where none is given), the commit time, and for a squashed merge the given message or
   * the joined messages of the merged commits.
   */
  protected MetadataRewriter<CommitMeta> commitMetaUpdate(String message) {
    Principal caller = getPrincipal();
    // A null or empty principal name counts as no committer.
    String committer =
        caller == null || caller.getName() == null || caller.getName().isEmpty() ? null : caller.getName();
    // One timestamp is taken per rewriter, so all commits written by one merge share their commit
    // time.
    Instant now = Instant.now();
    return new MetadataRewriter<>() {
      @Override
      public CommitMeta rewriteSingle(CommitMeta meta) {
        // The hash stays null. The committer and commit time always come from the server, while
        // the author and author time keep the client's values when these are given.
        return new CommitMeta(
            null,
            committer,
            meta.author() != null ? meta.author() : committer,
            meta.message(),
            now,
            meta.authorTime() != null ? meta.authorTime() : now,
            meta.properties());
      }

      @Override
      public CommitMeta squash(List<CommitMeta> metadata) {
        // A single commit without a message of its own gets a normal rewrite, which keeps its
        // author, author time and properties.
        if (metadata.size() == 1 && message == null) {
          return rewriteSingle(metadata.get(0));
        }
        // Otherwise the messages are joined, so 'a' and 'b' become "a\n---\nb". The author and
        // author time become the committer and now, and the properties are dropped.
        String joined =
            message != null
                ? message
                : metadata.stream().map(CommitMeta::message).collect(Collectors.joining("\n---\n"));
        return new CommitMeta(null, committer, committer, joined, now, now, null);
      }
    };
  }

  /** The reference of that name (the default branch when null), at hashOnRef when one is given. */
  protected WithHash<NamedRef> namedRefWithHashOrThrow(String ref, String hashOnRef)
      throws NessieReferenceNotFoundException {
    WithHash<NamedRef> namedRef =
        getStore().toRef(ref == null ? getConfig().getDefaultBranch() : ref);
    if (hashOnRef == null) {
      return namedRef;
    }
    // With a hash, the result keeps the reference but points at that hash, after the store has
    // checked the hash against the reference.
    Hash hash = Hash.of(hashOnRef);
    getStore().checkHashOnRef(namedRef, hash);
    return WithHash.of(hash, namedRef.value());
  }

  protected static Hash hashOrNull(String hash) {
    return hash == null ? null : Hash.of(hash);
  }
}
