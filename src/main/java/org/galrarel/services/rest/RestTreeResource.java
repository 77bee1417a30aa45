/*
 * Maps the v1/trees endpoints onto the injected TreeService. GET routes read references, entries
 * and the commit log, and POST on tree creates a reference. PUT and DELETE on
 * {referenceType}/{ref} reassign and delete a reference, and POST under branch/{branch} commits,
 * merges and transplants. Each method only unpacks path, query and body values and passes them on
 * positionally. The expectedHash query parameter is passed through unchanged to every write that
 * takes it. Reference types and fetch options are converted from their path and query strings by
 * registered parameter converters.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Branch;
import org.galrarel.model.EntriesResponse;
import org.galrarel.model.FetchOption;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.MergeResponse;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.ReferencesResponse;
import org.galrarel.model.Transplant;
import org.galrarel.services.spi.TreeService;

/** The v1 REST API of references, entries, the commit log, commits, merges and transplants. */
@Path("v1/trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestTreeResource {
  private final TreeService tree;

  @Inject
  public RestTreeResource(TreeService tree) {
    this.tree = tree;
  }

  @GET
  public ReferencesResponse getAllReferences(
      @QueryParam("fetch") FetchOption fetch, @QueryParam("filter") String filter) {
    // Both parameters are optional and arrive as null when absent.
    return tree.getAllReferences(fetch, filter);
  }

  @GET
  @Path("tree")
  public Branch getDefaultBranch() throws NessieNotFoundException {
    return tree.getDefaultBranch();
  }

  @POST
  @Path("tree")
  public Reference createReference(
      @QueryParam("sourceRefName") String sourceRefName, @NotNull Reference reference)
      throws NessieNotFoundException, NessieConflictException {
    // Name, type and hash come from the body, while the source reference is a separate query
    // parameter. @NotNull rejects a missing body with 400 before the service is called.
    return tree.createReference(reference.name(), reference.type(), reference.hash(), sourceRefName);
  }

  @GET
  @Path("tree/{ref}")
  public Reference getReferenceByName(
      @PathParam("ref") String ref, @QueryParam("fetch") FetchOption fetch)
      throws NessieNotFoundException {
    // An absent fetch parameter is passed on as null.
    return tree.getReferenceByName(ref, fetch);
  }

  @GET
  @Path("tree/{ref}/entries")
  public EntriesResponse getEntries(
      @PathParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      @QueryParam("namespaceDepth") Integer namespaceDepth,
      @QueryParam("filter") String filter)
      throws NessieNotFoundException {
    // namespaceDepth is an Integer, so an absent value is passed on as null rather than zero.
    return tree.getEntries(ref, hashOnRef, namespaceDepth, filter);
  }

  @GET
  @Path("tree/{ref}/log")
  public LogResponse getCommitLog(
      @PathParam("ref") String ref,
      @QueryParam("fetch") FetchOption fetch,
      @QueryParam("oldestHashLimit") String oldestHashLimit,
      @QueryParam("youngestHash") String youngestHash,
      @QueryParam("filter") String filter,
      @QueryParam("maxRecords") Integer maxRecords,
      @QueryParam("pageToken") String pageToken)
      throws NessieNotFoundException {
    // The service takes these values in this exact positional order, which differs from nothing
    // but is easy to break when a parameter is added, since several are Strings of the same type.
    return tree.getCommitLog(ref, fetch, oldestHashLimit, youngestHash, filter, maxRecords, pageToken);
  }

  @PUT
  @Path("{referenceType}/{ref}")
  public Reference assignReference(
      @PathParam("referenceType") Reference.ReferenceType referenceType,
      @PathParam("ref") String ref,
      @QueryParam("expectedHash") String expectedHash,
      Reference assignTo)
      throws NessieNotFoundException, NessieConflictException {
    // The referenceType segment is matched case-insensitively, so both /branch/main and
    // /BRANCH/main work. The body is not @NotNull, so a missing assignTo reaches the service as
    // null.
    return tree.assignReference(referenceType, ref, expectedHash, assignTo);
  }

  @DELETE
  @Path("{referenceType}/{ref}")
  public void deleteReference(
      @PathParam("referenceType") Reference.ReferenceType referenceType,
      @PathParam("ref") String ref,
      @QueryParam("expectedHash") String expectedHash)
      throws NessieConflictException, NessieNotFoundException {
    // Deletion needs the type, the name and an optional expectedHash; there is no body.
    tree.deleteReference(referenceType, ref, expectedHash);
  }

  @POST
  @Path("branch/{branch}/commit")
  public Branch commitMultipleOperations(
      @PathParam("branch") String branch,
      @QueryParam("expectedHash") String expectedHash,
      Operations operations)
      throws NessieNotFoundException, NessieConflictException {
    // The Operations body is not @NotNull, so a request without a body passes null on to the
    // service.
    return tree.commitMultipleOperations(branch, expectedHash, operations);
  }

  @POST
  @Path("branch/{branch}/merge")
  public MergeResponse mergeRefIntoBranch(
      @PathParam("branch") String branch,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull Merge merge)
      throws NessieNotFoundException, NessieConflictException {
    // The Merge body fans out into eleven positional arguments. Its defaultKeyMergeMode fills the
    // service's default-merge-mode position, and the source reference and hash come third and
    // fourth.
    return tree.mergeRefIntoBranch(
        branch, expectedHash, merge.fromRefName(), merge.fromHash(), merge.keepIndividualCommits(),
        merge.message(), merge.keyMergeModes(), merge.defaultKeyMergeMode(), merge.dryRun(),
        merge.fetchAdditionalInfo(), merge.returnConflictAsResult());
  }

  @POST
  @Path("branch/{branch}/transplant")
  public MergeResponse transplantCommitsIntoBranch(
      @PathParam("branch") String branch,
      @QueryParam("expectedHash") String expectedHash,
      @NotNull Transplant transplant)
      throws NessieNotFoundException, NessieConflictException {
    // The Transplant body also fans out into eleven arguments, but the message comes before the
    // hashes and the source reference, and there is no source hash. The order must stay aligned
    // with the service signature.
    return tree.transplantCommitsIntoBranch(
        branch, expectedHash, transplant.message(), transplant.hashesToTransplant(),
        transplant.fromRefName(), transplant.keepIndividualCommits(), transplant.keyMergeModes(),
        transplant.defaultKeyMergeMode(), transplant.dryRun(), transplant.fetchAdditionalInfo(),
        transplant.returnConflictAsResult());
  }
}
