/*
 * Wraps a commit hash of 8 to 64 hex digits. The hash is matched and stored lower-cased, so
 * 'ABCDEF12' and 'abcdef12' give equal values.
 */
package org.galrarel.versioned;

import java.util.regex.Pattern;

/** The hash of a commit, as lower-case hexadecimal digits. */
public record Hash(String asString) {
  private static final Pattern HEX = Pattern.compile("[0-9a-f]{8,64}");

  /**
   * Null or a non-matching string throws IllegalArgumentException.
   */
  public Hash {
    if (asString == null || !HEX.matcher(asString.toLowerCase()).matches()) {
      throw new IllegalArgumentException("Invalid hash '" + asString + "'");
    }
    asString = asString.toLowerCase();
  }

  public static Hash of(String hash) {
    return new Hash(hash);
  }

  @Override
  public String toString() {
    return asString;
  }
}
