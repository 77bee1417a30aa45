package org.galrarel.model;

import java.util.List;
import javax.validation.constraints.NotNull;

/** The body of a merge request. */
public record Merge(
    @NotNull String fromRefName,
    String fromHash,
    Boolean keepIndividualCommits,
    String message,
    List<MergeKeyBehavior> keyMergeModes,
    MergeBehavior defaultKeyMergeMode,
    Boolean dryRun,
    Boolean fetchAdditionalInfo,
    Boolean returnConflictAsResult) {}
