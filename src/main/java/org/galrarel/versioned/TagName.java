/*
 * A tag reference named by a string, whose type is always TAG.
 */
package org.galrarel.versioned;

import org.galrarel.model.Reference.ReferenceType;

public record TagName(String name) implements NamedRef {
  @Override
  public ReferenceType type() {
    return ReferenceType.TAG;
  }
}
