/*
 * A request-scoped bean that builds NamespaceApiImplWithAuthorization from the injected config,
 * store, authorizer and principal supplier, so namespace calls run through the access-checking
 * implementation.
 */
package org.galrarel.services.rest;

import java.security.Principal;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.impl.NamespaceApiImplWithAuthorization;
import org.galrarel.versioned.VersionStore;

/** The namespace service bean, a new instance per request. */
@RequestScoped
public class RestNamespaceService extends NamespaceApiImplWithAuthorization {

  /**
   * Normal-scoped CDI beans need a no-argument constructor for their client proxy; this one passes
   * null for all four dependencies.
   */
  public RestNamespaceService() {
    this(null, null, null, null);
  }

  @Inject
  public RestNamespaceService(
      ServerConfig config,
      VersionStore store,
      Authorizer authorizer,
      Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }
}
