package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/** A tag: a reference that only moves when assigned. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record Tag(String name, String hash, ReferenceMetadata metadata) implements Reference {
  /**
   * Constant; it matches the TAG name in Reference's JSON mapping.
   */
  @Override
  public ReferenceType type() {
    return ReferenceType.TAG;
  }
}
