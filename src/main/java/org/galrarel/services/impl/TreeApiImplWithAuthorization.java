/*
 * Adds access checks to the parent's tree operations. Each override starts a batch with
 * startAccessCheck(), adds the permissions the call needs, and calls checkAndThrow. Writes and
 * most reads run the check before delegating to super. The default branch and a named reference
 * are fetched first and checked afterwards, because their type and name are only known once
 * fetched. The reference listing does not throw; it drops each reference that fails its own check.
 * When a second reference must be viewable, its name is resolved through getStore().toRef and the
 * view permission is added to the same batch.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogResponse;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeKeyBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operation;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

/** The tree operations, each after the access checks it needs. */
public class TreeApiImplWithAuthorization extends TreeApiImpl {

  public TreeApiImplWithAuthorization(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public ReferencesResponse getAllReferences(FetchOption fetchOption, String filter) {
    // Each listed reference gets its own single-item batch, and it is kept only when check()
    // returns an empty result. References the caller may not view are left out of the response,
    // and the listing itself never fails on a denied view.
    return new ReferencesResponse(
        super.getAllReferences(fetchOption, filter).references().stream()
            .filter(r -> startAccessCheck().canViewReference(NamedRef.of(r.type(), r.name())).check().isEmpty())
            .collect(Collectors.toList()));
  }

  @Override
  public Branch getDefaultBranch() throws NessieNotFoundException {
    // The default branch's name is unknown until super has looked it up, so the view check runs on
    // the returned branch, after the lookup.
    Branch branch = super.getDefaultBranch();
    startAccessCheck().canViewReference(new BranchName(branch.name())).checkAndThrow();
    return branch;
  }

  @Override
  public Reference createReference(
      String refName, Reference.ReferenceType type, String hash, String sourceRefName)
      throws NessieNotFoundException, NessieConflictException {
    // Create permission on the new name and, when a source is named, view permission on the
    // resolved source are checked together by one checkAndThrow before super creates anything.
    // With a null sourceRefName only the create permission is checked.
    BatchAccessChecker check = startAccessCheck().canCreateReference(NamedRef.of(type, refName));
    if (sourceRefName != null) {
      check.canViewReference(getStore().toRef(sourceRefName).value());
    }
    check.checkAndThrow();
    return super.createReference(refName, type, hash, sourceRefName);
  }

  @Override
  public Reference getReferenceByName(String refName, FetchOption fetchOption)
      throws NessieNotFoundException {
    // Checked after the fetch, on the type and name that super returned, not on the raw refName
    // string.
    Reference ref = super.getReferenceByName(refName, fetchOption);
    startAccessCheck().canViewReference(NamedRef.of(ref.type(), ref.name())).checkAndThrow();
    return ref;
  }

  @Override
  protected Stream<KeyEntry> filterEntries(
      WithHash<NamedRef> ref, Stream<KeyEntry> entryStream, String filter) {
    // The read permission is checked on the whole reference before super filters the entries; no
    // entry is filtered one by one here.
    startAccessCheck().canReadEntries(ref.value()).checkAndThrow();
    return super.filterEntries(ref, entryStream, filter);
  }

  @Override
  protected LogResponse getCommitLog(
      Integer maxRecords,
      FetchOption fetchOption,
      String oldestHashLimit,
      WithHash<NamedRef> namedRef,
      String youngestHash)
      throws NessieNotFoundException {
    // The commit-log permission is checked before super reads any commits.
    startAccessCheck().canListCommitLog(namedRef.value()).checkAndThrow();
    return super.getCommitLog(maxRecords, fetchOption, oldestHashLimit, namedRef, youngestHash);
  }

  @Override
  protected Reference assignReference(NamedRef reference, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    // Assign permission on the reference is always required; view permission on the target is
    // added only when assignTo carries a name. Both are checked before super moves the reference.
    BatchAccessChecker check = startAccessCheck().canAssignRefToHash(reference);
    if (assignTo.name() != null) {
      check.canViewReference(getStore().toRef(assignTo.name()).value());
    }
    check.checkAndThrow();
    return super.assignReference(reference, expectedHash, assignTo);
  }

  @Override
  protected void deleteReference(NamedRef reference, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    // Only delete permission is checked; expectedHash plays no part in the check and is passed on
    // to super.
    startAccessCheck().canDeleteReference(reference).checkAndThrow();
    super.deleteReference(reference, expectedHash);
  }

  @Override
  public Branch commitMultipleOperations(String branch, String expectedHash, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // One batch holds commit permission on the branch plus one permission per operation. A Delete
    // needs delete permission on its key, and any other operation needs update permission.
    // Example: [update of key a, Delete of key b] adds commit on the branch, update on a and
    // delete on b, all checked by one checkAndThrow before super commits.
    BranchName ref = new BranchName(branch);
    BatchAccessChecker check = startAccessCheck().canCommitChangeAgainstReference(ref);
    for (Operation operation : operations.operations()) {
      if (operation instanceof Operation.Delete) {
        check.canDeleteEntity(ref, operation.key());
      } else {
        check.canUpdateEntity(ref, operation.key());
      }
    }
    check.checkAndThrow();
    return super.commitMultipleOperations(branch, expectedHash, operations);
  }

  @Override
  public MergeResponse mergeRefIntoBranch(
      String branchName,
      String expectedHash,
      String fromRefName,
      String fromHash,
      Boolean keepIndividualCommits,
      String message,
      Collection<MergeKeyBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      Boolean dryRun,
      Boolean fetchAdditionalInfo,
      Boolean returnConflictAsResult)
      throws NessieNotFoundException, NessieConflictException {
    // Merge and transplant share checkCommitFrom, which requires viewing the source reference and
    // committing to the target branch before super runs.
    checkCommitFrom(branchName, fromRefName);
    return super.mergeRefIntoBranch(
        branchName, expectedHash, fromRefName, fromHash, keepIndividualCommits, message,
        keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
  }

  @Override
  public MergeResponse transplantCommitsIntoBranch(
      String branchName,
      String expectedHash,
      String message,
      List<String> hashesToTransplant,
      String fromRefName,
      Boolean keepIndividualCommits,
      Collection<MergeKeyBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      Boolean dryRun,
      Boolean fetchAdditionalInfo,
      Boolean returnConflictAsResult)
      throws NessieNotFoundException, NessieConflictException {
    checkCommitFrom(branchName, fromRefName);
    return super.transplantCommitsIntoBranch(
        branchName, expectedHash, message, hashesToTransplant, fromRefName, keepIndividualCommits,
        keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo, returnConflictAsResult);
  }

  /**
   * Resolves fromRefName through the store, then puts the view permission on that reference and
   * commit permission on the target branch into one batch. The caller delegates only after
   * checkAndThrow.
   */
  private void checkCommitFrom(String branchName, String fromRefName) throws NessieNotFoundException {
    startAccessCheck()
        .canViewReference(getStore().toRef(fromRefName).value())
        .canCommitChangeAgainstReference(new BranchName(branchName))
        .checkAndThrow();
  }
}
