/*
 * Implements the reference, entry, commit-log, commit, merge and transplant operations directly on
 * the version store. Most methods resolve a reference name and an optional hash through the base
 * class, call one store method and wrap the result in the API's model types. Listings share the
 * Filter syntax with a field map per listing. Commit logs share the Paging helper, whose token is
 * the hash of the next commit. Writes pass commit metadata through the base class's rewriter.
 * Merge and transplant turn an unsuccessful store result into a conflict error unless the caller
 * asks to receive it as a result.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.Entry;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogEntry;
import org.galrarel.model.LogResponse;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeKeyBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferenceMetadata;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.TreeService;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.Commit;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.KeyEntry;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.VersionStore.MergeOptions;
import org.galrarel.versioned.WithHash;

/** The tree operations over the version store. */
public class TreeApiImpl extends BaseApiImpl implements TreeService {
  /**
   * Filter fields for references. A bare regex is matched against the name.
   */
  private static final Map<String, Function<Reference, Object>> REFERENCE_FIELDS =
      Map.of("name", Reference::name, "type", Reference::type, "hash", Reference::hash);
  /**
   * Filter fields for key entries. A bare regex is matched against the key's string form.
   */
  private static final Map<String, Function<KeyEntry, Object>> ENTRY_FIELDS =
      Map.of("key", KeyEntry::key, "type", KeyEntry::type);
  /**
   * Filter fields for commits, all taken from the commit metadata. A bare regex is matched against
   * the message.
   */
  private static final Map<String, Function<LogEntry, Object>> COMMIT_FIELDS =
      Map.of(
          "message", e -> e.commitMeta().message(),
          "committer", e -> e.commitMeta().committer(),
          "author", e -> e.commitMeta().author(),
          "hash", e -> e.commitMeta().hash());

  public TreeApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public ReferencesResponse getAllReferences(FetchOption fetchOption, String filter) {
    // The filter runs on the built Reference. With FetchOption ALL, each reference's head metadata
    // is therefore loaded before the filter is applied.
    Predicate<Reference> predicate = Filter.parse(filter, REFERENCE_FIELDS, "name");
    return new ReferencesResponse(
        getStore().getNamedRefs()
            .map(r -> makeReference(r, fetchOption))
            .filter(predicate)
            .collect(Collectors.toList()));
  }

  @Override
  public Branch getDefaultBranch() throws NessieNotFoundException {
    // Looks up the configured default branch with minimal fetch and returns its name and hash as a
    // Branch without metadata.
    Reference ref = getReferenceByName(getConfig().getDefaultBranch(), FetchOption.MINIMAL);
    return new Branch(ref.name(), ref.hash(), null);
  }

  @Override
  public Reference createReference(
      String refName, Reference.ReferenceType type, String hash, String sourceRefName)
      throws NessieNotFoundException, NessieConflictException {
    Hash target;
    // Without a source reference, a given hash is taken as it is. A null hash makes the new
    // reference start at the store's no-ancestor hash.
    if (sourceRefName == null) {
      target = hash == null ? getStore().noAncestorHash() : Hash.of(hash);
    } else {
      // With a source reference, the hash must be on that source, or the source's head is used
      // when the hash is null.
      target = namedRefWithHashOrThrow(sourceRefName, hash).hash();
    }
    getStore().create(NamedRef.of(type, refName), target);
    // Builds the result from the target hash without metadata instead of reading the new reference
    // back.
    return Reference.of(type, refName, target.asString(), null);
  }

  @Override
  public Reference getReferenceByName(String refName, FetchOption fetchOption)
      throws NessieNotFoundException {
    return makeReference(getStore().toRef(refName), fetchOption);
  }

  @Override
  public EntriesResponse getEntries(
      String refName, String hashOnRef, Integer namespaceDepth, String filter)
      throws NessieNotFoundException {
    WithHash<NamedRef> ref = namedRefWithHashOrThrow(refName, hashOnRef);
    // The LinkedHashMap keeps the sorted order of first insertion. It also merges keys that
    // collapse into the same namespace entry.
    Map<ContentKey, Entry> entries = new LinkedHashMap<>();
    // try-with-resources closes the key stream. The filter, which subclasses can replace, runs on
    // full keys before any depth collapsing.
    try (Stream<KeyEntry> keys = filterEntries(ref, getStore().getKeys(ref.hash()), filter)) {
      keys.sorted(Comparator.comparing(e -> e.key().toString()))
          .forEach(
              e -> {
                List<String> elements = e.key().elements();
                // A null namespaceDepth keeps every key as it is. With depth 2, key a.b stays an
                // entry with its own type, key a.b.c.d collapses into one NAMESPACE entry a.b, and
                // key a is dropped because it is shallower than the depth.
                if (namespaceDepth == null || elements.size() == namespaceDepth) {
                  // Keys are sorted by string, and a.b sorts before a.b.c, so an exact-depth key
                  // is stored first. The putIfAbsent below then leaves it with its real type
                  // instead of NAMESPACE.
                  entries.put(e.key(), new Entry(e.key(), e.type()));
                } else if (elements.size() > namespaceDepth) {
                  ContentKey cut = new ContentKey(elements.subList(0, namespaceDepth));
                  entries.putIfAbsent(cut, new Entry(cut, Content.Type.NAMESPACE));
                }
              });
    }
    return new EntriesResponse(new ArrayList<>(entries.values()));
  }

  /** Keeps the entries that the filter matches. */
  protected Stream<KeyEntry> filterEntries(
      WithHash<NamedRef> ref, Stream<KeyEntry> entries, String filter) {
    // Keeps only the entries the parsed filter accepts. A key condition compares against the key's
    // string form.
    return entries.filter(Filter.parse(filter, ENTRY_FIELDS, "key"));
  }

  @Override
  public LogResponse getCommitLog(
      String ref,
      FetchOption fetchOption,
      String oldestHashLimit,
      String youngestHash,
      String filter,
      Integer maxRecords,
      String pageToken)
      throws NessieNotFoundException {
    // A page token is a commit hash on the reference and takes the place of youngestHash, so the
    // next page starts at the first commit not yet returned.
    WithHash<NamedRef> start =
        namedRefWithHashOrThrow(ref, pageToken != null ? pageToken : youngestHash);
    if (filter == null || filter.isBlank()) {
      // Without a filter, paging runs on the store stream directly and reads at most maxRecords
      // plus one commits.
      return getCommitLog(maxRecords, fetchOption, oldestHashLimit, start, start.hash().asString());
    }
    Predicate<LogEntry> predicate = Filter.parse(filter, COMMIT_FIELDS, "message");
    // With a filter, the whole log down to oldestHashLimit is collected first, with no limit. It
    // is then filtered and paged, so maxRecords counts matching commits and the token is the hash
    // of the next matching one.
    List<LogEntry> all =
        getCommitLog(null, fetchOption, oldestHashLimit, start, start.hash().asString()).logEntries();
    return logPage(all.stream().filter(predicate), maxRecords);
  }

  /**
   * The log from youngestHash on the reference back to oldestHashLimit (included) or the first
   * commit, at most maxRecords entries when given.
   */
  protected LogResponse getCommitLog(
      Integer maxRecords,
      FetchOption fetchOption,
      String oldestHashLimit,
      WithHash<NamedRef> namedRef,
      String youngestHash)
      throws NessieNotFoundException {
    // The walk starts at youngestHash, which both callers here have already resolved on the
    // reference.
    Stream<WithHash<Commit>> commits = getStore().getCommits(Hash.of(youngestHash));
    if (oldestHashLimit != null) {
      Hash oldest = Hash.of(oldestHashLimit);
      // The oldest-limit commit is included and the walk stops there. If it is never met, the walk
      // goes on to the first commit.
      commits = Paging.takeUntil(commits, c -> c.hash().equals(oldest));
    }
    // Only FetchOption ALL carries the parent and operations. Otherwise each entry holds just the
    // commit metadata.
    return logPage(
        commits.map(
            c ->
                fetchOption == FetchOption.ALL
                    ? new LogEntry(c.value().meta(), c.value().parent(), c.value().operations())
                    : new LogEntry(c.value().meta(), null, null)),
        maxRecords);
  }

  private static LogResponse logPage(Stream<LogEntry> entries, Integer maxRecords) {
    // The token is the hash, from the commit metadata, of the first entry not returned.
    Paging.Page<LogEntry> page = Paging.page(entries, maxRecords, e -> e.commitMeta().hash());
    return new LogResponse(page.entries(), page.hasMore(), page.token());
  }

  @Override
  public Reference assignReference(
      Reference.ReferenceType referenceType,
      String referenceName,
      String expectedHash,
      Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    return assignReference(NamedRef.of(referenceType, referenceName), expectedHash, assignTo);
  }

  /** Points the reference at assignTo's hash, which must be on assignTo's reference when named. */
  protected Reference assignReference(NamedRef reference, String expectedHash, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    // An assignTo without a name targets its hash directly. With a name, the hash must be on that
    // reference, or its head is used when the hash is null.
    Hash target =
        assignTo.name() == null
            ? Hash.of(assignTo.hash())
            : namedRefWithHashOrThrow(assignTo.name(), assignTo.hash()).hash();
    // A null expectedHash is passed to the store as null.
    getStore().assign(reference, hashOrNull(expectedHash), target);
    return Reference.of(reference.type(), reference.name(), target.asString(), null);
  }

  @Override
  public void deleteReference(
      Reference.ReferenceType referenceType, String referenceName, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    deleteReference(NamedRef.of(referenceType, referenceName), expectedHash);
  }

  protected void deleteReference(NamedRef reference, String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    // A null expectedHash is passed to the store as null, as in assignment.
    getStore().delete(reference, hashOrNull(expectedHash));
  }

  @Override
  public Branch commitMultipleOperations(
      String branch, String expectedHash, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // The caller's metadata is rewritten before committing: the committer and commit time are set,
    // while a supplied author and author time are kept.
    CommitMeta meta = commitMetaUpdate(null).rewriteSingle(operations.commitMeta());
    Hash hash =
        getStore().commit(
            new BranchName(branch), hashOrNull(expectedHash), meta, operations.operations());
    // Returns the branch at the new head hash without metadata.
    return new Branch(branch, hash.asString(), null);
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
    // Only the source side is resolved to a hash. The target branch is named directly, with its
    // optional expected hash.
    Hash from = namedRefWithHashOrThrow(fromRefName, fromHash).hash();
    return conflictOrResult(
        getStore().merge(
            from,
            new BranchName(branchName),
            hashOrNull(expectedHash),
            options(keepIndividualCommits, message, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo)),
        returnConflictAsResult);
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
    // Resolves the source once without a hash, so an unknown source fails even when no hashes are
    // listed.
    namedRefWithHashOrThrow(fromRefName, null);
    List<Hash> sequence = new ArrayList<>();
    for (String hash : hashesToTransplant) {
      // Each hash must be on the source reference, and the given order is kept for the store.
      sequence.add(namedRefWithHashOrThrow(fromRefName, hash).hash());
    }
    return conflictOrResult(
        getStore().transplant(
            sequence,
            new BranchName(branchName),
            hashOrNull(expectedHash),
            options(keepIndividualCommits, message, keyMergeModes, defaultMergeMode, dryRun, fetchAdditionalInfo)),
        returnConflictAsResult);
  }

  private MergeOptions options(
      Boolean keepIndividualCommits,
      String message,
      Collection<MergeKeyBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      Boolean dryRun,
      Boolean fetchAdditionalInfo) {
    // Per-key merge modes. Entries with a null behavior are skipped, and for a repeated key the
    // last entry wins.
    Map<ContentKey, MergeBehavior> modes = new LinkedHashMap<>();
    if (keyMergeModes != null) {
      keyMergeModes.stream()
          .filter(m -> m.mergeBehavior() != null)
          .forEach(m -> modes.put(m.key(), m.mergeBehavior()));
    }
    // keepIndividualCommits is true unless it is explicitly FALSE. dryRun and fetchAdditionalInfo
    // are false unless explicitly TRUE. The rewriter carries the message, which a squash uses
    // instead of joining the commit messages.
    return new MergeOptions(
        !Boolean.FALSE.equals(keepIndividualCommits),
        commitMetaUpdate(message),
        modes,
        defaultMergeMode,
        Boolean.TRUE.equals(dryRun),
        Boolean.TRUE.equals(fetchAdditionalInfo));
  }

  private static MergeResponse conflictOrResult(MergeResponse response, Boolean returnConflictAsResult)
      throws NessieConflictException {
    // An unsuccessful result becomes a conflict error listing the conflicting keys, unless
    // returnConflictAsResult is TRUE. A null value counts as false.
    if (!response.wasSuccessful() && !Boolean.TRUE.equals(returnConflictAsResult)) {
      throw new NessieConflictException(
          "The following keys have been changed in conflict: "
              + response.conflicts().stream().map(ContentKey::toString).collect(Collectors.joining(", ")));
    }
    return response;
  }

  private Reference makeReference(WithHash<NamedRef> ref, FetchOption fetchOption) {
    ReferenceMetadata metadata = null;
    // Only ALL loads metadata, taken from the first commit of the log from the head. An empty log
    // gives metadata holding null.
    if (fetchOption == FetchOption.ALL) {
      try (Stream<WithHash<Commit>> commits = getStore().getCommits(ref.hash())) {
        metadata =
            new ReferenceMetadata(commits.findFirst().map(c -> c.value().meta()).orElse(null));
      } catch (NessieNotFoundException e) {
        // Rethrows as unchecked because getAllReferences calls this inside a stream lambda, which
        // cannot throw the checked not-found exception.
        throw new IllegalStateException(e.getMessage(), e);
      }
    }
    return Reference.of(ref.value().type(), ref.value().name(), ref.hash().asString(), metadata);
  }
}
