package org.galrarel.error;

/** An error that reaches the client with its HTTP status. */
public abstract class ApiException extends Exception {
  protected ApiException(String message) {
    super(message);
  }

  /**
   * The HTTP status the client gets for this error, such as 404.
   */
  public abstract int getStatus();
}
