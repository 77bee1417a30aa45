package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/** A commit in a log; parent and operations are given with {@link FetchOption#ALL}. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record LogEntry(CommitMeta commitMeta, String parentCommitHash, List<Operation> operations) {}
