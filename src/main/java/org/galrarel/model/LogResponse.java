package org.galrarel.model;

import java.util.List;

/** A page of a commit log, with the token of the next page when more follow. */
public record LogResponse(List<LogEntry> logEntries, boolean hasMore, String token) {}
