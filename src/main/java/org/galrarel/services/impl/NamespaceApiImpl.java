/*
 * Keeps namespaces as Namespace values stored under their content keys on a reference. Reads
 * resolve the reference and an optional hash and look the values up at that commit. Each change,
 * whether create, property update or delete, resolves the branch head and tests the current state
 * there. It then writes one commit whose expected hash is the head it read. The commit metadata
 * comes from the base class's rewriter, which fills in the caller and the time.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.model.Operation;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.NamespaceService;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/** Namespaces as contents on a reference; each change is a commit on the branch. */
public class NamespaceApiImpl extends BaseApiImpl implements NamespaceService {

  public NamespaceApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public Namespace createNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    // Changes always work from the current head, because no hashOnRef is passed.
    WithHash<NamedRef> ref = namedRefWithHashOrThrow(refName, null);
    ContentKey key = namespace.toContentKey();
    // Any content at the key counts as existing, not only a namespace, so content of another type
    // at that key also blocks creation.
    if (content(ref, key) != null) {
      throw new NessieConflictException("Namespace '" + key + "' already exists");
    }
    // Null properties are stored as an empty map.
    Map<String, String> properties = namespace.properties() == null ? Map.of() : namespace.properties();
    // The namespace is written with a null id. The result is read back from the new commit, so the
    // caller gets the stored value rather than the request object.
    Hash hash =
        commit(ref, "create namespace " + key,
            new Operation.Put(key, new Namespace(null, key.elements(), properties)));
    return (Namespace) getStore().getValues(hash, List.of(key)).get(key);
  }

  @Override
  public Namespace getNamespace(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException {
    return existing(namedRefWithHashOrThrow(refName, hashOnRef), namespace.toContentKey());
  }

  @Override
  public GetNamespacesResponse getNamespaces(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException {
    WithHash<NamedRef> ref = namedRefWithHashOrThrow(refName, hashOnRef);
    // Keeps only keys of type NAMESPACE. When a parent namespace is given, only keys at or below
    // it remain, and isUnder accepts the parent's own key as well. The keys are sorted by their
    // string form before their values are fetched.
    List<ContentKey> keys =
        getStore().getKeys(ref.hash())
            .filter(e -> e.type() == Content.Type.NAMESPACE)
            .map(KeyEntry::key)
            .filter(k -> namespace == null || isUnder(k, namespace.toContentKey()))
            .sorted((a, b) -> a.toString().compareTo(b.toString()))
            .collect(Collectors.toList());
    return new GetNamespacesResponse(
        getStore().getValues(ref.hash(), keys).values().stream()
            .map(Namespace.class::cast)
            .collect(Collectors.toList()));
  }

  @Override
  public void updateProperties(
      String refName, Namespace namespace, Map<String, String> propertyUpdates, Set<String> propertyRemovals)
      throws NessieNotFoundException, NessieConflictException {
    WithHash<NamedRef> ref = namedRefWithHashOrThrow(refName, null);
    ContentKey key = namespace.toContentKey();
    // Fails with not found when the key is absent or holds something other than a namespace.
    Namespace current = existing(ref, key);
    Map<String, String> properties =
        new HashMap<>(current.properties() == null ? Map.of() : current.properties());
    // Removals are applied before updates, so a property named in both ends up with the updated
    // value. Example: current {a=1}, removals {a} and updates {a=2} give {a=2}.
    if (propertyRemovals != null) {
      properties.keySet().removeAll(propertyRemovals);
    }
    if (propertyUpdates != null) {
      properties.putAll(propertyUpdates);
    }
    // The current namespace's id and elements are kept, and only the properties change.
    commit(ref, "update properties of namespace " + key,
        new Operation.Put(key, new Namespace(current.id(), current.elements(), properties)));
  }

  @Override
  public void deleteNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    WithHash<NamedRef> ref = namedRefWithHashOrThrow(refName, null);
    ContentKey key = namespace.toContentKey();
    existing(ref, key);
    // The namespace counts as non-empty when any other key of any type lies under it. Its own key
    // is excluded from this test.
    if (getStore().getKeys(ref.hash()).anyMatch(e -> !e.key().equals(key) && isUnder(e.key(), key))) {
      throw new NessieConflictException("Namespace '" + key + "' is not empty");
    }
    commit(ref, "delete namespace " + key, new Operation.Delete(key));
  }

  /**
   * Tests for an element-wise prefix. Key a.b is under a, and a is under a. A key whose single
   * element is ab is not under a, because the elements differ even though the strings share a
   * prefix.
   */
  private static boolean isUnder(ContentKey key, ContentKey namespace) {
    List<String> elements = key.elements();
    return elements.size() >= namespace.elements().size()
        && elements.subList(0, namespace.elements().size()).equals(namespace.elements());
  }

  private Content content(WithHash<NamedRef> ref, ContentKey key) throws NessieNotFoundException {
    return getStore().getValues(ref.hash(), List.of(key)).get(key);
  }

  private Namespace existing(WithHash<NamedRef> ref, ContentKey key) throws NessieNotFoundException {
    // The pattern match rejects both an absent value and a value of another content type.
    if (content(ref, key) instanceof Namespace found) {
      return found;
    }
    throw new NessieNotFoundException(
        "Namespace '" + key + "' not found on reference '" + ref.value().name() + "'");
  }

  /** Commits the operation on the branch at the hash it was read at. */
  private Hash commit(WithHash<NamedRef> ref, String message, Operation operation)
      throws NessieNotFoundException, NessieConflictException {
    // The message is wrapped in otherwise empty metadata and then rewritten. This sets the
    // committer and the author to the caller's name, or null when there is none, and sets both
    // times to now.
    CommitMeta meta =
        commitMetaUpdate(null).rewriteSingle(new CommitMeta(null, null, null, message, null, null, null));
    // The reference's name is used as a branch, with the hash it was read at as the expected head.
    return getStore().commit(new BranchName(ref.value().name()), ref.hash(), meta, List.of(operation));
  }
}
