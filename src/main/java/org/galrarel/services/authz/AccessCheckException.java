package org.galrarel.services.authz;

/** An access check was refused: HTTP 403. */
public class AccessCheckException extends RuntimeException {
  /**
   * Unchecked, so it passes through service methods without a throws clause.
   */
  public AccessCheckException(String message) {
    super(message);
  }
}
