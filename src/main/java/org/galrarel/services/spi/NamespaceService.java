package org.galrarel.services.spi;

import java.util.Map;
import java.util.Set;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;

/** Namespaces: contents of the namespace type at the keys made of their elements. */
public interface NamespaceService {
  /**
   * Unlike the other services, no parameter here carries validation constraints, so names and
   * hashes reach the implementation without being checked.
   */
  Namespace createNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException;

  Namespace getNamespace(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException;

  /** The namespaces on the reference, all or those under the given one. */
  GetNamespacesResponse getNamespaces(String refName, String hashOnRef, Namespace namespace)
      throws NessieNotFoundException;

  void updateProperties(
      String refName, Namespace namespace, Map<String, String> propertyUpdates, Set<String> propertyRemovals)
      throws NessieNotFoundException, NessieConflictException;

  /** Deletes an empty namespace; 409 while keys live under it. */
  void deleteNamespace(String refName, Namespace namespace)
      throws NessieNotFoundException, NessieConflictException;
}
