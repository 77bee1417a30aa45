package org.galrarel.error;

/** A named reference or a hash on it does not exist: HTTP 404. */
public class NessieReferenceNotFoundException extends NessieNotFoundException {
  /**
   * Catching NessieNotFoundException also catches this, with the same 404.
   */
  public NessieReferenceNotFoundException(String message) {
    super(message);
  }
}
