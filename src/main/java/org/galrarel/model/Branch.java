package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/** A branch: a reference that commits move forward. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record Branch(String name, String hash, ReferenceMetadata metadata) implements Reference {
  /**
   * Constant; it matches the BRANCH name in Reference's JSON mapping.
   */
  @Override
  public ReferenceType type() {
    return ReferenceType.BRANCH;
  }
}
