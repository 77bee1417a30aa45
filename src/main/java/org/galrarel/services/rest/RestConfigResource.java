/*
 * Serves GET v1/config as JSON by returning the injected ConfigService's configuration unchanged.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.ServerConfiguration;
import org.galrarel.services.spi.ConfigService;

/** The v1 REST API of the server's configuration. */
@Path("v1/config")
@Produces(MediaType.APPLICATION_JSON)
public class RestConfigResource {
  /**
   * The service is injected through the constructor; the resource adds nothing to its result.
   */
  private final ConfigService config;

  @Inject
  public RestConfigResource(ConfigService config) {
    this.config = config;
  }

  @GET
  public ServerConfiguration getConfig() {
    return config.getConfig();
  }
}
