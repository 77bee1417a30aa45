package org.galrarel.model;

import java.util.List;
import javax.validation.constraints.NotNull;

/** The body of a transplant request. */
public record Transplant(
    @NotNull String fromRefName,
    @NotNull List<String> hashesToTransplant,
    String message,
    Boolean keepIndividualCommits,
    List<MergeKeyBehavior> keyMergeModes,
    MergeBehavior defaultKeyMergeMode,
    Boolean dryRun,
    Boolean fetchAdditionalInfo,
    Boolean returnConflictAsResult) {}
