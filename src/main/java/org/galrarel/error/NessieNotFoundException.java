package org.galrarel.error;

/** Something asked for does not exist: HTTP 404. */
public class NessieNotFoundException extends ApiException {
  public NessieNotFoundException(String message) {
    super(message);
  }

  /**
   * Subclasses such as NessieReferenceNotFoundException inherit 404 from here.
   */
  @Override
  public int getStatus() {
    return 404;
  }
}
