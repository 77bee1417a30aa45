package org.galrarel.error;

/** The change conflicts with the current state, such as a stale expected hash: HTTP 409. */
public class NessieConflictException extends ApiException {
  public NessieConflictException(String message) {
    super(message);
  }

  /**
   * Subclasses inherit 409 unless they override this method again.
   */
  @Override
  public int getStatus() {
    return 409;
  }
}
