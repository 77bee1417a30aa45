package org.galrarel.model;

/** How much a listing returns: the names and hashes only, or their commit details too. */
public enum FetchOption {
  /**
   * MINIMAL leaves out what ALL adds, such as reference metadata.
   */
  MINIMAL,
  ALL
}
