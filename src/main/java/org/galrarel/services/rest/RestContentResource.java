/*
 * Serves v1/contents as JSON and hands each request straight to the injected ContentService. GET
 * with a key in the path fetches one content, and POST with a request body fetches several. Both
 * read the reference from the ref query parameter and an optional hashOnRef. The key path segment
 * is turned into a ContentKey by the registered ContentKey parameter converter.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;
import org.galrarel.services.spi.ContentService;

/** The v1 REST API of contents: one by key, or several at once. */
@Path("v1/contents")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestContentResource {
  private final ContentService contents;

  @Inject
  public RestContentResource(ContentService contents) {
    this.contents = contents;
  }

  @GET
  @Path("{key}")
  public Content getContent(
      @PathParam("key") ContentKey key,
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef)
      throws NessieNotFoundException {
    // A ref or hashOnRef query parameter that is absent arrives as null and is passed on as null.
    return contents.getContent(key, ref, hashOnRef);
  }

  @POST
  public GetMultipleContentsResponse getMultipleContents(
      @QueryParam("ref") String ref,
      @QueryParam("hashOnRef") String hashOnRef,
      GetMultipleContentsRequest request)
      throws NessieNotFoundException {
    // The body is passed on as deserialized. A body that is not JSON, or does not fit the request
    // type, is answered with 400 by the JSON exception mappers before this method runs.
    return contents.getMultipleContents(ref, hashOnRef, request);
  }
}
