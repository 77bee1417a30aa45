/*
 * A request-scoped bean that builds ConfigApiImpl from the injected ServerConfig.
 */
package org.galrarel.services.rest;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.ConfigApiImpl;

/** The configuration service bean. */
@RequestScoped
public class RestConfigService extends ConfigApiImpl {

  /**
   * Normal-scoped CDI beans need a no-argument constructor for their client proxy; this one passes
   * a null config.
   */
  public RestConfigService() {
    this(null);
  }

  @Inject
  public RestConfigService(ServerConfig config) {
    super(config);
  }
}
