/*
 * A Quarkus HTTP security policy that decides each request from its normalized path and the
 * caller's identity. Requests outside /api, or any request while the flag is off, are permitted at
 * once. Under /api, the decision waits for the identity to resolve.
 */
package org.galrarel.quarkus.providers;

import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.smallrye.mutiny.Uni;
import io.vertx.ext.web.RoutingContext;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * With {@code galrarel.server.authentication.enabled} on, denies anonymous calls under /api, which
 * Quarkus answers with 401; every other path stays open.
 */
@Singleton
public class ApiAuthenticationPolicy implements HttpSecurityPolicy {
  /**
   * Read once at construction from configuration; defaults to false, which leaves every path open.
   */
  private final boolean enabled;

  @Inject
  public ApiAuthenticationPolicy(
      @ConfigProperty(name = "galrarel.server.authentication.enabled", defaultValue = "false")
          boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public Uni<CheckResult> checkPermission(
      RoutingContext request, Uni<SecurityIdentity> identity, AuthorizationRequestContext context) {
    // The normalized path has dot segments resolved, so a request such as /x/../api/v2 is still
    // matched as /api/v2.
    String path = request.normalizedPath();
    // The match needs exactly /api or a path starting with /api/, so /apiary stays open.
    if (!enabled || !(path.equals("/api") || path.startsWith("/api/"))) {
      return Uni.createFrom().item(CheckResult.PERMIT);
    }
    // The identity arrives asynchronously. Only an anonymous caller is denied; any authenticated
    // identity is permitted.
    return identity.map(id -> id.isAnonymous() ? CheckResult.DENY : CheckResult.PERMIT);
  }
}
