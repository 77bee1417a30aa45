/*
 * Binds TreeApi to JAX-RS, sending and receiving JSON throughout. Each method keeps its TreeApi
 * contract. Only the placement of its arguments changes: path segments, query parameters or the
 * JSON request body. Reference segments accept the name or name@hash form that TreeApi describes,
 * so a path such as main@1234abcd/entries reads the entries at that hash.
 */
package org.galrarel.api.v2.http;

import java.util.List;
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
import org.galrarel.api.v2.TreeApi;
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

/** The v2 API of trees over HTTP, under {@code /api/v2/trees}. */
@Path("v2/trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface HttpTreeApi extends TreeApi {
  /**
   * GET on the collection root, for example ?fetch=ALL&filter=..., lists every reference.
   */
  @Override
  @GET
  ReferencesResponse getAllReferences(
      @QueryParam("fetch") FetchOption fetch, @QueryParam("filter") String filter);

  /**
   * POST on the root creates a reference: name and type go in the query string, and the source
   * reference is the JSON body.
   */
  @Override
  @POST
  Reference createReference(
      @QueryParam("name") String name,
      @QueryParam("type") Reference.ReferenceType type,
      Reference source)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * GET {ref} returns one reference. A literal segment such as entries or history after {ref}
   * selects a different method instead.
   */
  @Override
  @GET
  @Path("{ref}")
  Reference getReferenceByName(@PathParam("ref") String ref, @QueryParam("fetch") FetchOption fetch)
      throws NessieNotFoundException;

  /**
   * PUT {ref} moves the reference to the reference in the body. The type query parameter states
   * whether a branch or a tag is expected.
   */
  @Override
  @PUT
  @Path("{ref}")
  Reference assignReference(
      @QueryParam("type") Reference.ReferenceType type,
      @PathParam("ref") String ref,
      Reference assignTo)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * DELETE {ref}, with the type given as a query parameter.
   */
  @Override
  @DELETE
  @Path("{ref}")
  void deleteReference(
      @QueryParam("type") Reference.ReferenceType type, @PathParam("ref") String ref)
      throws NessieConflictException, NessieNotFoundException;

  @Override
  @GET
  @Path("{ref}/entries")
  EntriesResponse getEntries(@PathParam("ref") String ref, @QueryParam("filter") String filter)
      throws NessieNotFoundException;

  /**
   * All paging and filtering options for the log are query parameters, such as
   * ?maxRecords=50&pageToken=....
   */
  @Override
  @GET
  @Path("{ref}/history")
  LogResponse getCommitLog(
      @PathParam("ref") String ref,
      @QueryParam("fetch") FetchOption fetch,
      @QueryParam("filter") String filter,
      @QueryParam("maxRecords") Integer maxRecords,
      @QueryParam("pageToken") String pageToken)
      throws NessieNotFoundException;

  /**
   * The content key is taken from a single path segment after contents/.
   */
  @Override
  @GET
  @Path("{ref}/contents/{key}")
  Content getContent(@PathParam("ref") String ref, @PathParam("key") ContentKey key)
      throws NessieNotFoundException;

  /**
   * Repeated key parameters, as in ?key=a&key=b, are collected into the list.
   */
  @Override
  @GET
  @Path("{ref}/contents")
  GetMultipleContentsResponse getMultipleContents(
      @PathParam("ref") String ref, @QueryParam("key") List<ContentKey> keys)
      throws NessieNotFoundException;

  /**
   * Both ends of the diff are path segments, for example main/diff/dev@1234abcd.
   */
  @Override
  @GET
  @Path("{from}/diff/{to}")
  DiffResponse getDiff(@PathParam("from") String fromRef, @PathParam("to") String toRef)
      throws NessieNotFoundException;

  /**
   * The writes POST a JSON body under {branch}/history. These POST paths do not clash with the GET
   * on {ref}/history, because the verbs differ.
   */
  @Override
  @POST
  @Path("{branch}/history/commit")
  Branch commitMultipleOperations(@PathParam("branch") String branch, Operations operations)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * The Merge body names the source reference; the target is the path branch.
   */
  @Override
  @POST
  @Path("{branch}/history/merge")
  MergeResponse mergeRefIntoBranch(@PathParam("branch") String branch, Merge merge)
      throws NessieNotFoundException, NessieConflictException;

  /**
   * The Transplant body carries the source reference and the hashes to copy onto the path branch.
   */
  @Override
  @POST
  @Path("{branch}/history/transplant")
  MergeResponse transplantCommitsIntoBranch(
      @PathParam("branch") String branch, Transplant transplant)
      throws NessieNotFoundException, NessieConflictException;
}
