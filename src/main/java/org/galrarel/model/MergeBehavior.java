package org.galrarel.model;

/** What a merge does with a key changed on both sides: conflict, take the source, keep the target. */
public enum MergeBehavior {
  /**
   * Same order as the type comment: conflict, source, target.
   */
  NORMAL,
  FORCE,
  DROP
}
