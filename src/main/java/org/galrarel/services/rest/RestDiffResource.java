/*
 * Serves GET diffs between two references as JSON and passes the four values to the injected
 * DiffService.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.DiffResponse;
import org.galrarel.services.spi.DiffService;

/** The v1 REST API of differences between two references: {@code /v1/diffs/FROM...TO}. */
@Path("v1/diffs")
@Produces(MediaType.APPLICATION_JSON)
public class RestDiffResource {
  private final DiffService diffs;

  @Inject
  public RestDiffResource(DiffService diffs) {
    this.diffs = diffs;
  }

  /**
   * The literal "..." in the template splits the segment. Example: /v1/diffs/main...dev gives
   * fromRef "main" and toRef "dev", while each side's hash comes from its own query parameter.
   */
  @GET
  @Path("{fromRef}...{toRef}")
  public DiffResponse getDiff(
      @PathParam("fromRef") String fromRef,
      @QueryParam("fromHashOnRef") String fromHashOnRef,
      @PathParam("toRef") String toRef,
      @QueryParam("toHashOnRef") String toHashOnRef)
      throws NessieNotFoundException {
    // The argument order pairs each reference with its hash, unlike the mixed path and query order
    // of the parameters. An absent hash query parameter is passed on as null.
    return diffs.getDiff(fromRef, fromHashOnRef, toRef, toHashOnRef);
  }
}
