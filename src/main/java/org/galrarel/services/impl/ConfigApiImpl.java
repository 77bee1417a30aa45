package org.galrarel.services.impl;

import org.galrarel.model.ServerConfiguration;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.ConfigService;

/** The server's configuration as clients see it; it serves API versions 1 and 2. */
public class ConfigApiImpl implements ConfigService {
  private final ServerConfig config;

  public ConfigApiImpl(ServerConfig config) {
    this.config = config;
  }

  @Override
  public ServerConfiguration getConfig() {
    // Reports API versions 1 and 2 as served, together with the configured default branch.
    return new ServerConfiguration(config.getDefaultBranch(), 1, 2);
  }
}
