/*
 * A request-scoped bean that builds ContentApiImplWithAuthorization from the injected config,
 * version store, authorizer and principal supplier. Content calls therefore go through the
 * access-checking implementation, with a new instance per request.
 */
package org.galrarel.services.rest;

import java.security.Principal;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.ContentApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

/** The content service bean, a new instance per request. */
@RequestScoped
public class RestContentService extends ContentApiImplWithAuthorization {

  /**
   * Normal-scoped CDI beans need a no-argument constructor for their client proxy; this one passes
   * null for all four dependencies.
   */
  public RestContentService() {
    this(null, null, null, null);
  }

  @Inject
  public RestContentService(
      ServerConfig config,
      VersionStore store,
      Authorizer authorizer,
      Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }
}
