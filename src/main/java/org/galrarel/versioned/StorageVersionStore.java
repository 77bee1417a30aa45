/*
 * Implements the version store on a Storage that keeps byte blobs by id and named string values
 * with compare-and-swap. Commits and ref log entries are JSON blobs keyed by a SHA-256. A
 * reference change reads the head, writes new blobs, then swaps the reference value from the head
 * it read. On a lost swap, commit, merge and transplant retry; assign and delete fail. Each
 * successful change then prepends a ref log entry. Merge and transplant share apply, which plans
 * the commits to bring over, finds keys changed on both sides and writes the result.
 */
package org.galrarel.versioned;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.DiffResponse.DiffEntry;
import org.galrarel.model.MergeBehavior;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.MergeResponse.KeyDetails;
import org.galrarel.model.Operation;
import org.galrarel.model.Reference.ReferenceType;
import org.galrarel.model.RefLogResponse;
import org.galrarel.versioned.storage.Storage;

/**
 * The version store over a {@link Storage}: commits are immutable JSON objects whose id is the
 * SHA-256 of their parent, metadata and operations; each holds the contents of all its keys. A
 * reference is a named value "TYPE:hash", changed by compare-and-swap; the ref log is a chain of
 * immutable entries whose newest id is the named value {@value #REF_LOG_HEAD}.
 */
public class StorageVersionStore implements VersionStore {
  /**
   * The ref log head lives beside reference names, so getNamedRefs and toRef hide it.
   */
  static final String REF_LOG_HEAD = "~reflog";
  /**
   * Stands for no commit. read gives EMPTY for it, loaded gives null, and reachable skips it, so
   * every history walk ends there.
   */
  private static final Hash NO_ANCESTOR = Hash.of("0".repeat(64));
  private static final Commit EMPTY = new Commit(null, null, List.of(), Map.of(), null);

  private final Storage storage;
  /**
   * Bounds on retrying a lost swap, counted from the start of each call; see checkRetry.
   */
  private final int commitRetries;
  private final long commitTimeoutMillis;
  /**
   * Writing map entries in key order makes equal values give equal bytes, and thus equal SHA-256
   * ids. With timestamps off, Instants are written as ISO-8601 text.
   */
  private final ObjectMapper mapper =
      new ObjectMapper()
          .registerModule(new JavaTimeModule())
          .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
          .enable(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS);

  public StorageVersionStore(Storage storage, int commitRetries, long commitTimeoutMillis) {
    this.storage = storage;
    this.commitRetries = commitRetries;
    this.commitTimeoutMillis = commitTimeoutMillis;
  }

  @Override
  public Hash noAncestorHash() {
    return NO_ANCESTOR;
  }

  @Override
  public Stream<WithHash<NamedRef>> getNamedRefs() {
    return storage.refs().entrySet().stream()
        .filter(e -> !e.getKey().equals(REF_LOG_HEAD))
        .map(e -> parseRef(e.getKey(), e.getValue()))
        .sorted(Comparator.comparing(r -> r.value().name()));
  }

  @Override
  public WithHash<NamedRef> toRef(String name) throws NessieReferenceNotFoundException {
    // The ref log head's name is refused as if absent.
    String value = REF_LOG_HEAD.equals(name) ? null : storage.ref(name);
    if (value == null) {
      throw new NessieReferenceNotFoundException("Named reference '" + name + "' not found");
    }
    return parseRef(name, value);
  }

  @Override
  public void checkHashOnRef(WithHash<NamedRef> ref, Hash hash)
      throws NessieReferenceNotFoundException {
    // Only the first-parent chain from the head is searched, so a commit reached only through a
    // merge parent is reported not found. NO_ANCESTOR is accepted on every reference.
    if (!hash.equals(NO_ANCESTOR)
        && commits(ref.hash()).noneMatch(c -> c.hash().equals(hash))) {
      throw new NessieReferenceNotFoundException(
          "Commit '" + hash + "' not found on reference '" + ref.value().name() + "'");
    }
  }

  @Override
  public void create(NamedRef ref, Hash target)
      throws NessieNotFoundException, NessieConflictException {
    read(target);
    // The swap expects no current value, so a failed swap is reported as an existing name. read
    // above has already rejected a missing target.
    if (!storage.compareAndSet(ref.name(), null, refValue(ref, target))) {
      throw new NessieConflictException("Named reference '" + ref.name() + "' already exists");
    }
    appendRefLog(ref, target, "CREATE_REFERENCE", List.of());
  }

  @Override
  public void assign(NamedRef ref, Hash expectedHash, Hash target)
      throws NessieNotFoundException, NessieConflictException {
    read(target);
    // head checks the type and any expected hash. The swap must still find that head, otherwise a
    // conflict is thrown with no retry.
    Hash current = head(ref, expectedHash);
    if (!storage.compareAndSet(ref.name(), refValue(ref, current), refValue(ref, target))) {
      throw concurrentChange(ref);
    }
    appendRefLog(ref, target, "ASSIGN_REFERENCE", List.of(current.asString()));
  }

  @Override
  public void delete(NamedRef ref, Hash expectedHash)
      throws NessieNotFoundException, NessieConflictException {
    // Deletes only if the head is still the one just read; the ref log records that last head.
    Hash current = head(ref, expectedHash);
    if (!storage.compareAndSet(ref.name(), refValue(ref, current), null)) {
      throw concurrentChange(ref);
    }
    appendRefLog(ref, current, "DELETE_REFERENCE", List.of());
  }

  @Override
  public Hash commit(BranchName branch, Hash expectedHash, CommitMeta meta, List<Operation> operations)
      throws NessieNotFoundException, NessieConflictException {
    // Each attempt re-reads the head and writes a new commit on it. If a given expectedHash no
    // longer matches, head throws a conflict at once, so retries only succeed when no hash was
    // given.
    long deadline = System.currentTimeMillis() + commitTimeoutMillis;
    for (int attempt = 0; ; attempt++) {
      Hash head = head(branch, expectedHash);
      // assignIds is true, so keys new on the branch get fresh content ids whatever id the
      // operation carried.
      Hash hash = write(head, meta, operations, true, null);
      if (storage.compareAndSet(branch.name(), refValue(branch, head), refValue(branch, hash))) {
        appendRefLog(branch, hash, "COMMIT", List.of());
        return hash;
      }
      checkRetry(branch, attempt, deadline);
    }
  }

  @Override
  public MergeResponse merge(Hash fromHash, BranchName toBranch, Hash expectedHash, MergeOptions options)
      throws NessieNotFoundException, NessieConflictException {
    // A missing source fails before planning. The planner runs again on each attempt against the
    // head read then.
    read(fromHash);
    return apply(
        toBranch,
        expectedHash,
        options,
        "MERGE",
        List.of(fromHash.asString()),
        head -> {
          // merged holds every commit reachable from both sides. ownChanges lists the source's
          // commits since then, newest first, and the reverse puts them in apply order.
          Set<Hash> merged = common(head, fromHash);
          List<WithHash<Commit>> sequence = ownChanges(fromHash, merged);
          Collections.reverse(sequence);
          return new Plan(merged, sequence, fromHash);
        });
  }

  @Override
  public MergeResponse transplant(
      List<Hash> sequence, BranchName toBranch, Hash expectedHash, MergeOptions options)
      throws NessieNotFoundException, NessieConflictException {
    List<WithHash<Commit>> commits = new ArrayList<>();
    for (Hash hash : sequence) {
      commits.add(WithHash.of(hash, read(hash)));
    }
    // The shared history is taken from the parent of the first listed commit. An empty list uses
    // NO_ANCESTOR, so nothing is shared and nothing is written.
    Hash firstParent = commits.isEmpty() ? NO_ANCESTOR : Hash.of(commits.get(0).value().parent());
    return apply(
        toBranch,
        expectedHash,
        options,
        "TRANSPLANT",
        sequence.stream().map(Hash::asString).collect(Collectors.toList()),
        head -> {
          // Commits are applied as listed, without ownChanges filtering, and no merge parent is
          // recorded.
          return new Plan(common(head, firstParent), commits, null);
        });
  }

  @Override
  public Stream<WithHash<Commit>> getCommits(Hash start) throws NessieNotFoundException {
    // For NO_ANCESTOR, read succeeds and the stream is empty.
    read(start);
    return commits(start);
  }

  @Override
  public Stream<KeyEntry> getKeys(Hash hash) throws NessieNotFoundException {
    return read(hash).contents().entrySet().stream()
        .map(e -> new KeyEntry(ContentKey.fromPathString(e.getKey()), e.getValue().type(), e.getValue().id()));
  }

  @Override
  public Map<ContentKey, Content> getValues(Hash hash, Collection<ContentKey> keys)
      throws NessieNotFoundException {
    Map<String, Content> contents = read(hash).contents();
    Map<ContentKey, Content> values = new LinkedHashMap<>();
    // Absent keys are left out rather than mapped to null, and the result keeps the request's key
    // order.
    for (ContentKey key : keys) {
      Content content = contents.get(key.toPathString());
      if (content != null) {
        values.put(key, content);
      }
    }
    return values;
  }

  @Override
  public Stream<DiffEntry> getDiffs(Hash from, Hash to) throws NessieNotFoundException {
    Map<String, Content> fromContents = read(from).contents();
    Map<String, Content> toContents = read(to).contents();
    // Takes the union of keys sorted by path string. A key on one side only compares against null,
    // so it always appears, with null for the missing side.
    Set<String> keys = new TreeSet<>(fromContents.keySet());
    keys.addAll(toContents.keySet());
    return keys.stream()
        .filter(k -> !Objects.equals(fromContents.get(k), toContents.get(k)))
        .map(k -> new DiffEntry(ContentKey.fromPathString(k), fromContents.get(k), toContents.get(k)));
  }

  @Override
  public Stream<RefLogResponse.Entry> getRefLog(String startId) throws NessieNotFoundException {
    String start = startId != null ? startId : storage.ref(REF_LOG_HEAD);
    byte[] data = startId == null ? null : storage.fetch(startId);
    // The refName field tells a ref log entry from a commit blob, since both share the storage.
    if (startId != null && (data == null || !parse(data, JsonNode.class).has("refName"))) {
      throw new NessieNotFoundException("Ref log entry '" + startId + "' not found");
    }
    // Follows parentRefLogId newest first; before any reference change the head is null and the
    // stream is empty.
    return Stream.iterate(
        start == null ? null : readRefLog(start),
        Objects::nonNull,
        e -> e.parentRefLogId() == null ? null : readRefLog(e.parentRefLogId()));
  }

  /** The commits that both sides have, the commits to apply, and the merged source. */
  private record Plan(Set<Hash> merged, List<WithHash<Commit>> sequence, Hash mergeParent) {
    /**
     * The first shared commit in breadth-first order from the source side, or NO_ANCESTOR when
     * nothing is shared.
     */
    Hash ancestor() {
      return merged.stream().findFirst().orElse(NO_ANCESTOR);
    }
  }

  private interface Planner {
    Plan plan(Hash head) throws NessieNotFoundException;
  }

  private MergeResponse apply(
      BranchName branch,
      Hash expectedHash,
      MergeOptions options,
      String operation,
      List<String> sources,
      Planner planner)
      throws NessieNotFoundException, NessieConflictException {
    // One deadline covers the whole call. Every attempt re-reads the head and re-plans, so no work
    // from a stale head is reused.
    long deadline = System.currentTimeMillis() + commitTimeoutMillis;
    for (int attempt = 0; ; attempt++) {
      Hash head = head(branch, expectedHash);
      Plan plan = planner.plan(head);
      Set<Hash> merged = plan.merged();
      // Each key maps to the hashes of the commits that changed it. Target changes run newest
      // first, and source changes follow apply order.
      Map<ContentKey, List<String>> targetChanges = changedKeys(ownChanges(head, merged));
      Map<ContentKey, List<String>> sourceChanges = changedKeys(plan.sequence());
      List<ContentKey> conflicts = new ArrayList<>();
      Set<ContentKey> dropped = new HashSet<>();
      List<KeyDetails> details = new ArrayList<>();
      for (Map.Entry<ContentKey, List<String>> change : sourceChanges.entrySet()) {
        ContentKey key = change.getKey();
        // The per-key mode wins, then the default, then NORMAL. For a key changed on both sides,
        // NORMAL is a conflict and DROP removes the key from every written commit. Under any other
        // mode, the source's change is written over the target's.
        MergeBehavior mode =
            options.keyMergeModes().getOrDefault(
                key, options.defaultMergeMode() == null ? MergeBehavior.NORMAL : options.defaultMergeMode());
        boolean changedOnBoth = targetChanges.containsKey(key);
        if (changedOnBoth && mode == MergeBehavior.NORMAL) {
          conflicts.add(key);
        } else if (changedOnBoth && mode == MergeBehavior.DROP) {
          dropped.add(key);
        }
        details.add(
            new KeyDetails(
                key, mode, changedOnBoth && mode == MergeBehavior.NORMAL, change.getValue(),
                targetChanges.getOrDefault(key, List.of())));
      }
      // Conflicts do not throw: the response reports them with successful false and nothing
      // written.
      boolean successful = conflicts.isEmpty();
      Hash newHead = head;
      if (successful && !options.dryRun() && !plan.sequence().isEmpty()) {
        // Writes one commit per source commit, each on the previous one, with metadata from
        // rewriteSingle. For a merge each commit records its source as merge parent; a transplant
        // records none. assignIds is false, so new keys keep the source's content ids.
        if (options.keepIndividualCommits()) {
          for (WithHash<Commit> commit : plan.sequence()) {
            newHead =
                write(
                    newHead,
                    options.rewriter().rewriteSingle(commit.value().meta()),
                    without(commit.value().operations(), dropped),
                    false,
                    plan.mergeParent() == null ? null : commit.hash());
          }
        } else {
          // Writes one commit on the head with all operations in apply order. The metadata comes
          // from squash, and a merge records the source head as merge parent.
          newHead =
              write(
                  head,
                  options.rewriter().squash(
                      plan.sequence().stream().map(c -> c.value().meta()).collect(Collectors.toList())),
                  without(
                      plan.sequence().stream()
                          .flatMap(c -> c.value().operations().stream())
                          .collect(Collectors.toList()),
                      dropped),
                  false,
                  plan.mergeParent());
        }
        // A lost swap either throws through checkRetry or re-plans from the new head.
        if (!storage.compareAndSet(branch.name(), refValue(branch, head), refValue(branch, newHead))) {
          checkRetry(branch, attempt, deadline);
          continue;
        }
        appendRefLog(branch, newHead, operation, sources);
      }
      // The applied flag is true only when the head moved. Details are returned only when
      // fetchAdditionalInfo is set.
      return new MergeResponse(
          !newHead.equals(head),
          successful,
          newHead.asString(),
          plan.ancestor().asString(),
          branch.name(),
          head.asString(),
          conflicts,
          options.fetchAdditionalInfo() ? details : null);
    }
  }

  /**
   * The commits from start back to the first that both sides have, newest first, with only their
   * own changes: a change that a merge brought over, directly or through other merges, from a commit
   * that both sides have is left out, and so is an older change of a key whose newer change is such
   * a one. A commit that this leaves without changes is left out.
   */
  private List<WithHash<Commit>> ownChanges(Hash start, Set<Hash> merged) {
    // Holds keys whose newest change in this walk came from shared history; older changes of them
    // are skipped unchecked.
    Set<ContentKey> broughtOver = new HashSet<>();
    List<WithHash<Commit>> result = new ArrayList<>();
    commits(start)
        .takeWhile(c -> !merged.contains(c.hash()))
        .forEach(
            c -> {
              Commit commit = c.value();
              List<Operation> own = new ArrayList<>();
              for (Operation operation : commit.operations()) {
                if (broughtOver.contains(operation.key())) {
                  continue;
                }
                if (own(commit, operation.key(), merged)) {
                  own.add(operation);
                } else {
                  broughtOver.add(operation.key());
                }
              }
              // A commit that lost all its operations is dropped, but one that never had any is
              // kept. Example, newest first: T2 puts k through a merge from a shared commit, and
              // T1 puts k itself. T2's change is not its own, so k joins broughtOver, T1's change
              // is skipped, and both commits vanish.
              if (!own.isEmpty() || commit.operations().isEmpty()) {
                result.add(
                    WithHash.of(
                        c.hash(),
                        new Commit(
                            commit.parent(), commit.meta(), own, commit.contents(), commit.mergeParent())));
              }
            });
    return result;
  }

  /**
   * Whether the commit's change of the key is its own. A commit that a merge wrote brought the change
   * over from the newest source commit that changed the key: it is not its own when that commit is
   * one that both sides have, or brought the change over from one.
   */
  private boolean own(Commit commit, ContentKey key, Set<Hash> merged) {
    if (commit.mergeParent() == null) {
      return true;
    }
    // Walks the first-parent chain from the merge parent to the first commit that is shared or
    // changes the key. A shared commit means the change is not own. Otherwise that commit is
    // checked the same way, so chains of merges are followed. A chain that ends with neither
    // counts as own.
    return commits(Hash.of(commit.mergeParent()))
        .filter(
            c -> merged.contains(c.hash())
                || c.value().operations().stream().anyMatch(o -> o.key().equals(key)))
        .findFirst()
        .map(source -> !merged.contains(source.hash()) && own(source.value(), key, merged))
        .orElse(true);
  }

  private static List<Operation> without(List<Operation> operations, Set<ContentKey> dropped) {
    return operations.stream().filter(o -> !dropped.contains(o.key())).collect(Collectors.toList());
  }

  /**
   * Keys keep the order they first appear in, and each list keeps the order of the given commits.
   */
  private static Map<ContentKey, List<String>> changedKeys(List<WithHash<Commit>> commits) {
    Map<ContentKey, List<String>> changes = new LinkedHashMap<>();
    for (WithHash<Commit> commit : commits) {
      for (Operation operation : commit.value().operations()) {
        changes.computeIfAbsent(operation.key(), k -> new ArrayList<>()).add(commit.hash().asString());
      }
    }
    return changes;
  }

  /** The commits that both a and b come from, nearest to b first: the first is their common ancestor. */
  private Set<Hash> common(Hash a, Hash b) {
    // retainAll keeps the order of b's walk, so the set begins with the shared commit nearest b.
    Set<Hash> common = reachable(b);
    common.retainAll(reachable(a));
    return common;
  }

  /** The commit and every commit it comes from over parents and merged commits, nearest first. */
  private Set<Hash> reachable(Hash start) {
    // Breadth-first over both the parent and the merge parent. seen skips commits already visited,
    // so each commit is loaded once.
    Set<Hash> seen = new LinkedHashSet<>();
    Deque<Hash> queue = new ArrayDeque<>(List.of(start));
    while (!queue.isEmpty()) {
      Hash hash = queue.poll();
      if (!hash.equals(NO_ANCESTOR) && seen.add(hash)) {
        Commit commit = loaded(hash).value();
        Stream.of(commit.parent(), commit.mergeParent()).filter(Objects::nonNull).map(Hash::of).forEach(queue::add);
      }
    }
    return seen;
  }

  /**
   * Writes a commit on the parent; new keys get a new content id when assignIds is set, and a
   * merge names the source commit that it merged.
   */
  private Hash write(
      Hash parent, CommitMeta meta, List<Operation> operations, boolean assignIds, Hash mergeParent)
      throws NessieNotFoundException {
    // Starts from a sorted copy of the parent's full contents and applies the operations in order,
    // so a later operation on the same key wins.
    Map<String, Content> contents = new TreeMap<>(read(parent).contents());
    List<Operation> stored = new ArrayList<>();
    for (Operation operation : operations) {
      String path = operation.key().toPathString();
      if (operation instanceof Operation.Put put) {
        Content existing = contents.get(path);
        // An existing key keeps its content id whatever the Put carries. A new key gets a random
        // UUID when assignIds is set or no id is given; otherwise it keeps the given id.
        Content content =
            existing != null
                ? put.content().withId(existing.id())
                : assignIds || put.content().id() == null
                    ? put.content().withId(UUID.randomUUID().toString())
                    : put.content();
        contents.put(path, content);
        stored.add(new Operation.Put(put.key(), content));
      } else {
        contents.remove(path);
        stored.add(operation);
      }
    }
    // The id is derived from these bytes, so the metadata's hash is cleared; loaded fills it in
    // again.
    CommitMeta storedMeta = meta.withHash(null);
    String merged = mergeParent == null ? null : mergeParent.asString();
    // The id covers the parent, metadata, operations and merge parent, but not the contents, which
    // the stored blob adds.
    Hash hash = Hash.of(sha256(json(new Commit(parent.asString(), storedMeta, stored, null, merged))));
    storage.store(hash.asString(), json(new Commit(parent.asString(), storedMeta, stored, contents, merged)));
    return hash;
  }

  private Commit read(Hash hash) throws NessieReferenceNotFoundException {
    // EMPTY stands for NO_ANCESTOR, so writes and lookups on it see no keys.
    if (hash.equals(NO_ANCESTOR)) {
      return EMPTY;
    }
    byte[] data = storage.fetch(hash.asString());
    if (data == null) {
      throw new NessieReferenceNotFoundException("Commit '" + hash + "' not found");
    }
    return parse(data, Commit.class);
  }

  private Stream<WithHash<Commit>> commits(Hash start) {
    // Lazy and newest first. The chain ends after the commit whose parent is NO_ANCESTOR, because
    // loaded gives null for it.
    return Stream.iterate(
        loaded(start),
        Objects::nonNull,
        c -> c.value().parent() == null ? null : loaded(Hash.of(c.value().parent())));
  }

  /**
   * Stream lambdas cannot throw the checked not-found error, so a missing commit becomes
   * IllegalStateException here.
   */
  private WithHash<Commit> loaded(Hash hash) {
    if (hash.equals(NO_ANCESTOR)) {
      return null;
    }
    try {
      Commit commit = read(hash);
      return WithHash.of(
          hash,
          new Commit(
              commit.parent(), commit.meta().withHash(hash.asString()), commit.operations(), commit.contents(),
              commit.mergeParent()));
    } catch (NessieReferenceNotFoundException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  private Hash head(NamedRef ref, Hash expectedHash) throws NessieNotFoundException, NessieConflictException {
    WithHash<NamedRef> current = toRef(ref.name());
    // A name held by the other type counts as not found. For example, asking for branch 'x' when
    // 'x' is a tag gives "branch 'x' not found".
    if (current.value().type() != ref.type()) {
      throw new NessieReferenceNotFoundException(
          ref.type().name().toLowerCase() + " '" + ref.name() + "' not found");
    }
    if (expectedHash != null && !expectedHash.equals(current.hash())) {
      throw new NessieConflictException(
          "Expected hash '" + expectedHash + "' does not match the head '" + current.hash()
              + "' of '" + ref.name() + "'");
    }
    return current.hash();
  }

  private void checkRetry(NamedRef ref, int attempt, long deadline) throws NessieConflictException {
    // Example: with commitRetries 2, attempts 0 and 1 may retry and attempt 2 throws, so at most
    // three swaps are tried. The deadline can end this sooner.
    if (attempt >= commitRetries || System.currentTimeMillis() > deadline) {
      throw concurrentChange(ref);
    }
  }

  private static NessieConflictException concurrentChange(NamedRef ref) {
    return new NessieConflictException("Reference '" + ref.name() + "' was changed concurrently");
  }

  private void appendRefLog(NamedRef ref, Hash hash, String operation, List<String> sources) {
    // Retries without limit. Each round builds an entry pointing at the current head, with a fresh
    // time, stores it under its own SHA-256 and swaps the head to it. Losing the swap repeats the
    // round with the new head.
    while (true) {
      String parent = storage.ref(REF_LOG_HEAD);
      // The entry's id is left null, since the id is the hash of these bytes.
      byte[] data =
          json(
              new RefLogResponse.Entry(
                  null, ref.name(), ref.type(), hash.asString(), parent, Instant.now(), operation, sources));
      String id = sha256(data);
      storage.store(id, data);
      if (storage.compareAndSet(REF_LOG_HEAD, parent, id)) {
        return;
      }
    }
  }

  private RefLogResponse.Entry readRefLog(String id) {
    // Puts back the id that the stored entry lacks, taken from its storage key.
    RefLogResponse.Entry e = parse(storage.fetch(id), RefLogResponse.Entry.class);
    return new RefLogResponse.Entry(
        id, e.refName(), e.refType(), e.commitHash(), e.parentRefLogId(), e.operationTime(),
        e.operation(), e.sourceHashes());
  }

  private static String refValue(NamedRef ref, Hash hash) {
    // Example: a branch at 1234abcd is stored as its type, then ':1234abcd'.
    return ref.type() + ":" + hash.asString();
  }

  private static WithHash<NamedRef> parseRef(String name, String value) {
    // The text before the first colon must be a ReferenceType constant name and the rest a valid
    // hash. Otherwise valueOf or Hash throws IllegalArgumentException.
    int colon = value.indexOf(':');
    return WithHash.of(
        Hash.of(value.substring(colon + 1)),
        NamedRef.of(ReferenceType.valueOf(value.substring(0, colon)), name));
  }

  private byte[] json(Object value) {
    try {
      return mapper.writeValueAsBytes(value);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private <T> T parse(byte[] data, Class<T> type) {
    try {
      return mapper.readValue(data, type);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static String sha256(byte[] data) {
    try {
      // Two lower-case hex digits per byte give 64 characters, which Hash accepts.
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
