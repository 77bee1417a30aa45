package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.Path;

import org.galrarel.services.spi.NamespaceService;

/** The v1 REST API of namespaces. */
@Path("v1/namespaces")
public class RestNamespaceResource {
  private final NamespaceService namespaces;

  @Inject
  public RestNamespaceResource(NamespaceService namespaces) {
    this.namespaces = namespaces;
  }
}
