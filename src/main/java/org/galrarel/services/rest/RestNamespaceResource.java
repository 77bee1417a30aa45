/*
 * Serves v1/namespaces as JSON and delegates each verb to the injected NamespaceService. PUT
 * creates a namespace, GET reads one or lists those on a reference, POST updates properties, and
 * DELETE removes one. Every route takes the reference name from the path. The name segment or
 * query parameter is turned into a Namespace by the registered Namespace parameter converter.
 */
package org.galrarel.services.rest;

import java.util.Map;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.GetNamespacesResponse;
import org.galrarel.model.Namespace;
import org.galrarel.model.NamespaceUpdate;
import org.galrarel.services.spi.NamespaceService;

/** The v1 REST API of namespaces; a namespace in a path joins its elements with '.'. */
@Path("v1/namespaces")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestNamespaceResource {
  private final NamespaceService namespaces;

  @Inject
  public RestNamespaceResource(NamespaceService namespaces) {
    this.namespaces = namespaces;
  }

  /** Creates the namespace with the properties of the body, if one is given. */
  @PUT
  @Path("namespace/{ref}/{name}")
  public Namespace createNamespace(
      @PathParam("ref") String ref, @PathParam("name") Namespace name, Namespace body)
      throws NessieNotFoundException, NessieConflictException {
    // The new namespace takes its elements only from the path and its properties only from the
    // body, and its first constructor argument is null. A missing body gives an empty property map
    // rather than an error. Any elements in the body are ignored.
    return namespaces.createNamespace(
        ref, new Namespace(null, name.elements(), body == null ? Map.of() : body.properties()));
  }

  @GET
  @Path("namespace/{ref}/{name}")
  public Namespace getNamespace(
      @PathParam("ref") String ref,
      @PathParam("name") Namespace name,
      @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException {
    // The service takes hashOnRef before the name, the reverse of this method's parameter order.
    return namespaces.getNamespace(ref, hashOnRef, name);
  }

  @GET
  @Path("{ref}")
  public GetNamespacesResponse getNamespaces(
      @PathParam("ref") String ref,
      @QueryParam("name") Namespace name,
      @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException {
    // The name query parameter is optional and is passed on as null when absent.
    return namespaces.getNamespaces(ref, hashOnRef, name);
  }

  @POST
  @Path("namespace/{ref}/{name}")
  public void updateProperties(
      @PathParam("ref") String ref, @PathParam("name") Namespace name, @NotNull NamespaceUpdate update)
      throws NessieNotFoundException, NessieConflictException {
    // The update body is split into its property updates and property removals, which the service
    // takes as separate arguments.
    namespaces.updateProperties(ref, name, update.propertyUpdates(), update.propertyRemovals());
  }

  @DELETE
  @Path("namespace/{ref}/{name}")
  public void deleteNamespace(@PathParam("ref") String ref, @PathParam("name") Namespace name)
      throws NessieNotFoundException, NessieConflictException {
    // No hashOnRef is accepted for deletion; only the reference and the name are passed on.
    namespaces.deleteNamespace(ref, name);
  }
}
