/*
 * Request-scoped REST endpoint for tree operations. It takes all behaviour from
 * TreeApiImplWithAuthorization and asks for validation on every kind of executable it exposes.
 */
package org.galrarel.services.rest;

import java.security.Principal;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.validation.executable.ExecutableType;
import javax.validation.executable.ValidateOnExecution;

import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.TreeApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

/**
 * REST endpoint for tree operations.
 */
@RequestScoped
@ValidateOnExecution(type = ExecutableType.ALL)
public class RestTreeService extends TreeApiImplWithAuthorization {

  public RestTreeService() {
    // Leaves config, store, authorizer and principal supplier all null, so an instance built this
    // way has none of its dependencies.
    this(null, null, null, null);
  }

  /**
   * The container uses this constructor. RestTreeService_Bean finds it by these four parameter
   * types to describe the config injection point.
   */
  @Inject
  public RestTreeService(
      ServerConfig config,
      VersionStore store,
      Authorizer authorizer,
      Supplier<Principal> principalSupplier) {
    super(config, store, authorizer, principalSupplier);
  }
}
