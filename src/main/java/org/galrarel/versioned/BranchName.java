/*
 * A named reference whose type is always BRANCH.
 */
package org.galrarel.versioned;

import org.galrarel.model.Reference.ReferenceType;

public record BranchName(String name) implements NamedRef {
  @Override
  public ReferenceType type() {
    return ReferenceType.BRANCH;
  }
}
