package org.galrarel.versioned;

/** A value together with a commit hash, such as a reference and the hash it is read at. */
public record WithHash<T>(Hash hash, T value) {
  /**
   * Shorthand for the constructor; neither argument is checked, so either may be null.
   */
  public static <T> WithHash<T> of(Hash hash, T value) {
    return new WithHash<>(hash, value);
  }
}
