package org.galrarel.services.authz;

/** Decides the access checks that the services make. */
public interface Authorizer {
  /**
   * The returned checker gathers checks and decides them when asked.
   */
  BatchAccessChecker startAccessCheck(ServerAccessContext context);
}
