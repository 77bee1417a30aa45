/*
 * Wraps the list of entries (key and content type) of a reference.
 */
package org.galrarel.model;

import java.util.List;

public record EntriesResponse(List<Entry> entries) {}
