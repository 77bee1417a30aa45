/*
 * Wraps the key and content pairs returned by a multi-key read.
 */
package org.galrarel.model;

import java.util.List;

public record GetMultipleContentsResponse(List<ContentWithKey> contents) {}
