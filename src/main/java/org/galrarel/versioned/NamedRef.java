package org.galrarel.versioned;

import org.galrarel.model.Reference.ReferenceType;

/** The name of a branch or a tag. */
public interface NamedRef {
  String name();

  ReferenceType type();

  /**
   * Any type except TAG gives a BranchName, and so does null.
   */
  static NamedRef of(ReferenceType type, String name) {
    return type == ReferenceType.TAG ? new TagName(name) : new BranchName(name);
  }
}
