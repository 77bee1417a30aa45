/*
 * Exposes the authorization-checking reflog API as a request-scoped bean, with execution
 * validation enabled for all executable types; the container supplies config, store, authorizer
 * and principal supplier through the @Inject constructor.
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
import org.galrarel.services.impl.RefLogApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

@RequestScoped
@ValidateOnExecution(type = {ExecutableType.ALL})
public class RestRefLogService extends RefLogApiImplWithAuthorization {

  public RestRefLogService() {
    // Passes null for every dependency, so this instance receives none of them.
    this(null, null, null, null);
  }

  @Inject
  public RestRefLogService(
      ServerConfig config,
      VersionStore store,
      Authorizer authorizer,
      Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }
}
