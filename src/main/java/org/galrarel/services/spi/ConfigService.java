package org.galrarel.services.spi;

import org.galrarel.model.ServerConfiguration;

/** What the server tells clients about itself. */
public interface ConfigService {
  /**
   * Returned unchanged as the JSON body of GET v2/config.
   */
  ServerConfiguration getConfig();
}
