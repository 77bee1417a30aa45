/*
 * Pairs a content key with the content found at it.
 */
package org.galrarel.model;

public record ContentWithKey(ContentKey key, Content content) {}
