/*
 * Maps the v2 HTTP tree API onto the tree, content and diff services. Each method that takes a
 * reference path first splits it with RefPath.parse, then passes the name and the optional hash as
 * separate arguments. Depending on the call, that hash is the expected head or the commit to read
 * at. Merge and transplant bodies are unpacked field by field into the service's parameter lists.
 * Name and hash checks happen in the services, not here.
 */
package org.galrarel.services.rest;

import java.util.List;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

import org.galrarel.api.v2.http.HttpTreeApi;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.DiffResponse;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.model.Transplant;
import org.galrarel.services.spi.ConfigService;
import org.galrarel.services.spi.ContentService;
import org.galrarel.services.spi.DiffService;
import org.galrarel.services.spi.TreeService;

/**
 * The v2 REST API of trees, over the same services as v1. A reference in a path is {@code name} or
 * {@code name@hash}; the name and hash are handed to the service, which validates them.
 */
@RequestScoped
public class RestV2TreeResource implements HttpTreeApi {
  private final ConfigService configService;
  private final TreeService treeService;
  private final ContentService contentService;
  private final DiffService diffService;

  /**
   * CDI needs a no-arg constructor to proxy a request-scoped bean. This one leaves every service
   * null, so calls are served by an instance built through the injecting constructor.
   */
  public RestV2TreeResource() {
    this(null, null, null, null);
  }

  @Inject
  public RestV2TreeResource(
      ConfigService configService,
      TreeService treeService,
      ContentService contentService,
      DiffService diffService) {
    this.configService = configService;
    this.treeService = treeService;
    this.contentService = contentService;
    this.diffService = diffService;
  }

  @Override
  public ReferencesResponse getAllReferences(FetchOption fetch, String filter) {
    return treeService.getAllReferences(fetch, filter);
  }

  @Override
  public Reference createReference(String name, Reference.ReferenceType type, Reference source)
      throws NessieNotFoundException, NessieConflictException {
    // The new name is not a path, so it is not split at '@'. The source's hash and name go to the
    // service as the start point.
    return treeService.createReference(name, type, source.hash(), source.name());
  }

  @Override
  public Reference getReferenceByName(String ref, FetchOption fetch)
      throws NessieNotFoundException {
    // The name is passed whole, without RefPath splitting, so a 'name@hash' form reaches the
    // service as one name.
    return treeService.getReferenceByName(ref, fetch);
  }

  @Override
  public Reference assignReference(Reference.ReferenceType type, String ref, Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    RefPath r = RefPath.parse(ref);
    // The hash after '@' goes to the service as expectedHash, and assignTo is the new target.
    return treeService.assignReference(type, r.name(), r.hash(), assignTo);
  }

  @Override
  public void deleteReference(Reference.ReferenceType type, String ref)
      throws NessieConflictException, NessieNotFoundException {
    RefPath r = RefPath.parse(ref);
    treeService.deleteReference(type, r.name(), r.hash());
  }

  @Override
  public EntriesResponse getEntries(String ref, String filter) throws NessieNotFoundException {
    RefPath r = RefPath.parse(ref);
    // No namespace depth is passed; null satisfies the service's @Min(1).
    return treeService.getEntries(r.name(), r.hash(), null, filter);
  }

  @Override
  public LogResponse getCommitLog(
      String ref, FetchOption fetch, String filter, Integer maxRecords, String pageToken)
      throws NessieNotFoundException {
    RefPath r = RefPath.parse(ref);
    // The path's hash becomes youngestHash, where the log starts; no oldest limit is given.
    return treeService.getCommitLog(r.name(), fetch, null, r.hash(), filter, maxRecords, pageToken);
  }

  @Override
  public Content getContent(String ref, ContentKey key) throws NessieNotFoundException {
    RefPath r = RefPath.parse(ref);
    return contentService.getContent(key, r.name(), r.hash());
  }

  @Override
  public GetMultipleContentsResponse getMultipleContents(String ref, List<ContentKey> keys)
      throws NessieNotFoundException {
    RefPath r = RefPath.parse(ref);
    return contentService.getMultipleContents(
        r.name(), r.hash(), new GetMultipleContentsRequest(keys));
  }

  @Override
  public DiffResponse getDiff(String fromRef, String toRef) throws NessieNotFoundException {
    RefPath from = RefPath.parse(fromRef);
    RefPath to = RefPath.parse(toRef);
    // Each side is split on its own, so 'main@1234abcd' may be compared with a plain 'dev'.
    return diffService.getDiff(from.name(), from.hash(), to.name(), to.hash());
  }

  @Override
  public Branch commitMultipleOperations(String branch, Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    RefPath r = RefPath.parse(branch);
    return treeService.commitMultipleOperations(r.name(), r.hash(), operations);
  }

  @Override
  public MergeResponse mergeRefIntoBranch(String branch, Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    RefPath r = RefPath.parse(branch);
    // Everything about the source comes from the body. Only the target branch and its expected
    // hash come from the path.
    return treeService.mergeRefIntoBranch(
        r.name(), r.hash(), merge.fromRefName(), merge.fromHash(), merge.keepIndividualCommits(),
        merge.message(), merge.keyMergeModes(), merge.defaultKeyMergeMode(), merge.dryRun(),
        merge.fetchAdditionalInfo(), merge.returnConflictAsResult());
  }

  @Override
  public MergeResponse transplantCommitsIntoBranch(String branch, Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    RefPath r = RefPath.parse(branch);
    return treeService.transplantCommitsIntoBranch(
        r.name(), r.hash(), transplant.message(), transplant.hashesToTransplant(),
        transplant.fromRefName(), transplant.keepIndividualCommits(), transplant.keyMergeModes(),
        transplant.defaultKeyMergeMode(), transplant.dryRun(), transplant.fetchAdditionalInfo(),
        transplant.returnConflictAsResult());
  }

  /** A reference path segment split at its first '@' into the name and the optional hash. */
  private record RefPath(String name, String hash) {
    /**
     * Splits at the first '@' only. For example, 'main@1234abcd' gives name 'main' and hash
     * '1234abcd', 'main' gives a null hash, and 'a@b@c' gives name 'a' and hash 'b@c', which is
     * left to the service's patterns.
     */
    static RefPath parse(String ref) {
      int at = ref.indexOf('@');
      return at < 0
          ? new RefPath(ref, null)
          : new RefPath(ref.substring(0, at), ref.substring(at + 1));
    }
  }
}
