/*
 * Declares the reference, log, commit, merge and transplant operations, with Bean Validation
 * constraints on each parameter. Names must match REF_NAME_REGEX, and hashes and page tokens must
 * match HASH_REGEX. Counts must be at least 1. A null value passes any @Pattern or @Min, so only
 * @NotNull parameters are required.
 */
package org.galrarel.services.spi;

import static org.galrarel.model.Validation.HASH_MESSAGE;
import static org.galrarel.model.Validation.HASH_REGEX;
import static org.galrarel.model.Validation.REF_NAME_MESSAGE;
import static org.galrarel.model.Validation.REF_NAME_REGEX;

import java.util.Collection;
import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogResponse;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeKeyBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;

/** References, entries, the commit log, commits, merges and transplants. */
public interface TreeService {
  /**
   * No constraints: the fetch option and the filter may be null.
   */
  ReferencesResponse getAllReferences(FetchOption fetchOption, String filter);

  Branch getDefaultBranch() throws NessieNotFoundException;

  /**
   * Only the new name and its type are required. The hash and the source name may be null, and
   * each is pattern-checked when given.
   */
  Reference createReference(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String refName,
      @NotNull Reference.ReferenceType type,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String hash,
      @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String sourceRefName)
      throws NessieNotFoundException, NessieConflictException;

  Reference getReferenceByName(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String refName,
      FetchOption fetchOption)
      throws NessieNotFoundException;

  /**
   * Every parameter may be null. A given namespaceDepth must be 1 or more, so 0 is rejected.
   */
  EntriesResponse getEntries(
      @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String refName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String hashOnRef,
      @Min(1) Integer namespaceDepth,
      String filter)
      throws NessieNotFoundException;

  /**
   * Only the name is required. youngestHash is where the log starts and oldestHashLimit is a lower
   * bound; both are optional. maxRecords must be 1 or more, and a page token must match the hash
   * pattern.
   */
  LogResponse getCommitLog(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String ref,
      FetchOption fetchOption,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String oldestHashLimit,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String youngestHash,
      String filter,
      @Min(1) Integer maxRecords,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String pageToken)
      throws NessieNotFoundException;

  Reference assignReference(
      @NotNull Reference.ReferenceType referenceType,
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String referenceName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  void deleteReference(
      @NotNull Reference.ReferenceType referenceType,
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String referenceName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String expectedHash)
      throws NessieConflictException, NessieNotFoundException;

  Branch commitMultipleOperations(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String branch,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String expectedHash,
      @Valid @NotNull Operations operations)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Both names are required and both hashes are optional. The Boolean flags and merge modes carry
   * no constraint and may be null.
   */
  MergeResponse mergeRefIntoBranch(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String branchName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String expectedHash,
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String fromRefName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String fromHash,
      Boolean keepIndividualCommits,
      String message,
      Collection<MergeKeyBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      Boolean dryRun,
      Boolean fetchAdditionalInfo,
      Boolean returnConflictAsResult)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * The list must not be null, and each element must match the hash pattern through a container
   * element constraint. An empty list passes.
   */
  MergeResponse transplantCommitsIntoBranch(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String branchName,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String expectedHash,
      String message,
      @NotNull List<@Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String> hashesToTransplant,
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String fromRefName,
      Boolean keepIndividualCommits,
      Collection<MergeKeyBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      Boolean dryRun,
      Boolean fetchAdditionalInfo,
      Boolean returnConflictAsResult)
      throws NessieNotFoundException, NessieConflictException;
}
