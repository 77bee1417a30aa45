package org.galrarel.services.config;

/** The server's own settings that the services read. */
public interface ServerConfig {
  /** The name of the branch that the server creates on first start and uses when none is named. */
  String getDefaultBranch();
}
