package org.galrarel.services.impl;

import java.security.Principal;
import java.util.function.Supplier;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.NamespaceService;
import org.galrarel.versioned.VersionStore;

public class NamespaceApiImpl extends BaseApiImpl implements NamespaceService {

  public NamespaceApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }
}
