package org.galrarel.versioned;

import java.util.Collection;
import java.util.List;
import java.util.Map;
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
import org.galrarel.model.Operation;
import org.galrarel.model.RefLogResponse;

/** A Git-like history of contents: commits by hash, named references to them and a ref log. */
public interface VersionStore {
  /** The hash of the empty commit that every history starts from. */
  Hash noAncestorHash();

  /**
   * Every named reference, each paired with the hash it points at.
   */
  Stream<WithHash<NamedRef>> getNamedRefs();

  /** The reference of that name at its current hash. */
  WithHash<NamedRef> toRef(String name) throws NessieReferenceNotFoundException;

  /** Fails unless the hash is the reference's head or one of its ancestors. */
  void checkHashOnRef(WithHash<NamedRef> ref, Hash hash) throws NessieReferenceNotFoundException;

  /**
   * Creates the reference pointing at the target hash.
   */
  void create(NamedRef ref, Hash target) throws NessieNotFoundException, NessieConflictException;

  /**
   * Points the reference at the target, given the hash it is expected to hold now.
   */
  void assign(NamedRef ref, Hash expectedHash, Hash target)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * Removes the reference, given the hash it is expected to hold now.
   */
  void delete(NamedRef ref, Hash expectedHash)
      throws NessieNotFoundException, NessieConflictException;

  /** Commits the operations onto the branch, which must be at the expected hash when one is given. */
  Hash commit(BranchName branch, Hash expectedHash, CommitMeta meta, List<Operation> operations)
      throws NessieNotFoundException, NessieConflictException;

  /** Applies the commits of fromHash since the common ancestor onto the branch. */
  MergeResponse merge(
      Hash fromHash, BranchName toBranch, Hash expectedHash, MergeOptions options)
      throws NessieNotFoundException, NessieConflictException;

  /** Applies the listed commits, oldest first, onto the branch. */
  MergeResponse transplant(
      List<Hash> sequence, BranchName toBranch, Hash expectedHash, MergeOptions options)
      throws NessieNotFoundException, NessieConflictException;

  /** The commits from this hash back to the first, newest first, with their hashes in the metadata. */
  Stream<WithHash<Commit>> getCommits(Hash start) throws NessieNotFoundException;

  /**
   * The keys present at that hash.
   */
  Stream<KeyEntry> getKeys(Hash hash) throws NessieNotFoundException;

  /** The contents of those keys that exist at the hash. */
  Map<ContentKey, Content> getValues(Hash hash, Collection<ContentKey> keys)
      throws NessieNotFoundException;

  /**
   * The content differences between the two hashes, by key.
   */
  Stream<DiffEntry> getDiffs(Hash from, Hash to) throws NessieNotFoundException;

  /** The ref log from the entry of that id (null: the newest) back to the first, newest first. */
  Stream<RefLogResponse.Entry> getRefLog(String startId) throws NessieNotFoundException;

  /** How a merge or transplant writes its commits and treats keys changed on both sides. */
  record MergeOptions(
      boolean keepIndividualCommits,
      MetadataRewriter<CommitMeta> rewriter,
      Map<ContentKey, MergeBehavior> keyMergeModes,
      MergeBehavior defaultMergeMode,
      boolean dryRun,
      boolean fetchAdditionalInfo) {}
}
