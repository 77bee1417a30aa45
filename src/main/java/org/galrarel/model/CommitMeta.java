package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.time.Instant;
import java.util.Map;

/** The metadata of a commit. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record CommitMeta(
    String hash,
    String committer,
    String author,
    String message,
    Instant commitTime,
    Instant authorTime,
    Map<String, String> properties) {

  public CommitMeta withHash(String newHash) {
    return new CommitMeta(newHash, committer, author, message, commitTime, authorTime, properties);
  }
}
