package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.time.Instant;
import java.util.List;

/** A page of the ref log, newest first, with the token of the next page when more follow. */
public record RefLogResponse(List<Entry> logEntries, boolean hasMore, String token) {

  /** One change of a reference. */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public record Entry(
      String refLogId,
      String refName,
      Reference.ReferenceType refType,
      String commitHash,
      String parentRefLogId,
      Instant operationTime,
      String operation,
      List<String> sourceHashes) {}
}
