/*
 * Serves GET v1/reflogs as JSON and passes every query parameter to the injected RefLogService.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.RefLogResponse;
import org.galrarel.services.spi.RefLogService;

/** The v1 REST API of the ref log. */
@Path("v1/reflogs")
@Produces(MediaType.APPLICATION_JSON)
public class RestRefLogResource {
  private final RefLogService refLog;

  @Inject
  public RestRefLogResource(RefLogService refLog) {
    this.refLog = refLog;
  }

  @GET
  public RefLogResponse getRefLog(
      @QueryParam("startHash") String startHash,
      @QueryParam("endHash") String endHash,
      @QueryParam("filter") String filter,
      @QueryParam("maxRecords") Integer maxRecords,
      @QueryParam("pageToken") String pageToken)
      throws NessieNotFoundException {
    // Each query parameter is optional. An absent one arrives as null, including maxRecords, which
    // is an Integer rather than an int so that null is possible, and is passed on in the same
    // order.
    return refLog.getRefLog(startHash, endHash, filter, maxRecords, pageToken);
  }
}
