package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A named reference, a branch or a tag, at a commit hash. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These names are the JSON "type" values; keep them equal to the ReferenceType constants.
  @JsonSubTypes.Type(value = Branch.class, name = "BRANCH"),
  @JsonSubTypes.Type(value = Tag.class, name = "TAG")
})
public interface Reference {
  String name();

  String hash();

  ReferenceMetadata metadata();

  ReferenceType type();

  /** The kinds of named references. */
  enum ReferenceType {
    BRANCH,
    TAG
  }

  // Any type but TAG, null included, gives a Branch.
  static Reference of(ReferenceType type, String name, String hash, ReferenceMetadata metadata) {
    return type == ReferenceType.TAG
        ? new Tag(name, hash, metadata)
        : new Branch(name, hash, metadata);
  }
}
