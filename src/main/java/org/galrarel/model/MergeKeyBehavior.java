/*
 * Assigns a merge behavior to one content key, overriding the default mode.
 */
package org.galrarel.model;

public record MergeKeyBehavior(ContentKey key, MergeBehavior mergeBehavior) {}
