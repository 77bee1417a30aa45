/*
 * Holds a commit's metadata as an immutable record, and omits null fields from its JSON.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.time.Instant;
import java.util.Map;
import javax.validation.constraints.NotBlank;

/** The metadata of a commit; a commit needs a message. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record CommitMeta(
    String hash,
    String committer,
    String author,
    @NotBlank String message,
    Instant commitTime,
    Instant authorTime,
    Map<String, String> properties) {

  /**
   * Returns a copy with only the hash replaced. All other fields keep the same values.
   */
  public CommitMeta withHash(String newHash) {
    return new CommitMeta(newHash, committer, author, message, commitTime, authorTime, properties);
  }
}
