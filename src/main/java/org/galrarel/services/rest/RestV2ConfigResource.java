/*
 * Serves the server configuration as JSON for GET on v2/config. It returns whatever the injected
 * ConfigService supplies, unchanged, and holds no other state.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.ServerConfiguration;
import org.galrarel.services.spi.ConfigService;

/** The v2 REST API of the server's configuration. */
@Path("v2/config")
@Produces(MediaType.APPLICATION_JSON)
public class RestV2ConfigResource {
  private final ConfigService config;

  @Inject
  public RestV2ConfigResource(ConfigService config) {
    this.config = config;
  }

  @GET
  public ServerConfiguration getConfig() {
    return config.getConfig();
  }
}
