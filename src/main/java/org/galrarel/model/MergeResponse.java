package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/** The outcome of a merge or transplant; details are given with fetchAdditionalInfo. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record MergeResponse(
    boolean wasApplied,
    boolean wasSuccessful,
    String resultantTargetHash,
    String commonAncestor,
    String targetBranch,
    String effectiveTargetHash,
    List<ContentKey> conflicts,
    List<KeyDetails> details) {

  /** What happened to one key. */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public record KeyDetails(
      ContentKey key, MergeBehavior mergeBehavior, boolean conflict, List<String> sourceCommits,
      List<String> targetCommits) {}
}
