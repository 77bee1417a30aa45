/*
 * Declares the v2 tree operations without binding them to a transport: listing, reading, creating,
 * reassigning and deleting references, and reading entries, contents, commit logs and diffs at a
 * reference. It also declares the writes on a branch: commits, merges and transplants. Lookups
 * throw NessieNotFoundException (HTTP 404) when a reference or hash is absent. Writes can also
 * throw NessieConflictException (HTTP 409), for example when the expected hash is stale.
 * HttpTreeApi extends this interface and maps each method to an HTTP verb and path.
 */
package org.galrarel.api.v2;

import java.util.List;
import javax.validation.constraints.NotNull;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.DiffResponse;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.model.Transplant;

/**
 * The v2 API of trees. A reference parameter is {@code name} or {@code name@hash}: for reads the
 * hash to read at, for writes the expected hash of the branch.
 */
public interface TreeApi {
  /**
   * fetch picks MINIMAL for names and hashes only, or ALL to add each reference's head commit
   * metadata.
   */
  ReferencesResponse getAllReferences(FetchOption fetch, String filter);

  Reference createReference(String name, Reference.ReferenceType type, @NotNull Reference source)
      throws NessieNotFoundException, NessieConflictException;

  Reference getReferenceByName(String ref, FetchOption fetch) throws NessieNotFoundException;

  Reference assignReference(Reference.ReferenceType type, String ref, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  void deleteReference(Reference.ReferenceType type, String ref)
      throws NessieConflictException, NessieNotFoundException;

  EntriesResponse getEntries(String ref, String filter) throws NessieNotFoundException;

  /**
   * maxRecords and pageToken page the log: when a LogResponse has hasMore set, its token is passed
   * back as pageToken to read the next page.
   */
  LogResponse getCommitLog(
      String ref, FetchOption fetch, String filter, Integer maxRecords, String pageToken)
      throws NessieNotFoundException;

  Content getContent(String ref, ContentKey key) throws NessieNotFoundException;

  /**
   * Each result pairs a key with its content in a ContentWithKey.
   */
  GetMultipleContentsResponse getMultipleContents(String ref, List<ContentKey> keys)
      throws NessieNotFoundException;

  /**
   * Each differing key comes back as a DiffEntry, with null on the side where the key is absent.
   */
  DiffResponse getDiff(String fromRef, String toRef) throws NessieNotFoundException;

  /**
   * Operations carries the commit metadata, whose message must not be blank, and the list of puts
   * and deletes to apply.
   */
  Branch commitMultipleOperations(String branch, Operations operations)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * The MergeResponse reports wasApplied and wasSuccessful, along with any conflicting keys.
   */
  MergeResponse mergeRefIntoBranch(String branch, @NotNull Merge merge)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * The Transplant names the source reference and the exact commit hashes to copy onto the branch.
   */
  MergeResponse transplantCommitsIntoBranch(String branch, @NotNull Transplant transplant)
      throws NessieNotFoundException, NessieConflictException;
}
