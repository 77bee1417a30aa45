package org.galrarel.versioned;

import java.util.List;

/** Makes the metadata of the commits that a commit, merge or transplant writes. */
public interface MetadataRewriter<T> {
  T rewriteSingle(T metadata);

  /**
   * Builds one metadata for a squashed merge or transplant out of all the joined commits'
   * metadata, in the order they are applied.
   */
  T squash(List<T> metadata);
}
