/*
 * Puts authorization in front of each namespace operation. Each method resolves the reference and
 * adds to one batch the check that the caller may view it. Reads then add a read check, while
 * changes add a commit check plus an update or delete check on the namespace's key. After
 * checkAndThrow the parent is called, and it resolves the reference again to do the actual work.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;

/** Namespaces, after the checks of reading a reference or committing to it. */
public class NamespaceApiImplWithAuthorization extends NamespaceApiImpl {

  public NamespaceApiImplWithAuthorization(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public Namespace createNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    NamedRef ref = namedRefWithHashOrThrow(refName, null).value();
    // Creating a namespace is checked as updating the entity at its key, in addition to committing
    // to the branch.
    changing(ref).canUpdateEntity(ref, namespace.toContentKey()).checkAndThrow();
    return super.createNamespace(refName, namespace);
  }

  @Override
  public Namespace getNamespace(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException {
    NamedRef ref = namedRefWithHashOrThrow(refName, hashOnRef).value();
    // Reading one namespace needs only the read right on its own key, not the right to list the
    // reference's entries.
    startAccessCheck().canViewReference(ref).canReadContentKey(ref, namespace.toContentKey()).checkAndThrow();
    return super.getNamespace(refName, hashOnRef, namespace);
  }

  @Override
  public GetNamespacesResponse getNamespaces(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException {
    NamedRef ref = namedRefWithHashOrThrow(refName, hashOnRef).value();
    // Listing namespaces is checked as one read of the reference's entries, not as separate checks
    // for each namespace key.
    startAccessCheck().canViewReference(ref).canReadEntries(ref).checkAndThrow();
    return super.getNamespaces(refName, hashOnRef, namespace);
  }

  @Override
  public void updateProperties(
      String refName, Namespace namespace, Map<String, String> propertyUpdates, Set<String> propertyRemovals)
      throws NessieNotFoundException, NessieConflictException {
    NamedRef ref = namedRefWithHashOrThrow(refName, null).value();
    changing(ref).canUpdateEntity(ref, namespace.toContentKey()).checkAndThrow();
    super.updateProperties(refName, namespace, propertyUpdates, propertyRemovals);
  }

  @Override
  public void deleteNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException {
    NamedRef ref = namedRefWithHashOrThrow(refName, null).value();
    // Deletion asks for the delete right on the key instead of the update right.
    changing(ref).canDeleteEntity(ref, namespace.toContentKey()).checkAndThrow();
    super.deleteNamespace(refName, namespace);
  }

  /**
   * Builds the checks that every change shares: the caller must be able to view the reference and
   * commit to it. Each caller appends its key-specific check before calling checkAndThrow.
   */
  private BatchAccessChecker changing(NamedRef ref) {
    return startAccessCheck().canViewReference(ref).canCommitChangeAgainstReference(ref);
  }
}
