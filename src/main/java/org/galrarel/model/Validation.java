package org.galrarel.model;

/** Patterns that reference names and hashes must match, used by the API's constraints. */
public final class Validation {
  /**
   * The lookahead forbids '.' or '/' right after another: "a/b" passes, "a./b" fails.
   */
  public static final String REF_NAME_REGEX = "^[A-Za-z](?:[A-Za-z0-9_-]|[./](?![./]))*$";
  /**
   * Either case of hex digit is accepted.
   */
  public static final String HASH_REGEX = "^[0-9a-fA-F]{8,64}$";
  public static final String REF_NAME_MESSAGE =
      "must start with a letter, followed by letters, digits and '_-./', without '..' or '//'";
  public static final String HASH_MESSAGE = "must be a hexadecimal hash of 8 to 64 digits";

  private Validation() {}
}
