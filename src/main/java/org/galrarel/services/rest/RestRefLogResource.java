package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.Path;

import org.galrarel.services.spi.RefLogService;

/** The v1 REST API of the ref log. */
@Path("v1/reflogs")
public class RestRefLogResource {
  private final RefLogService refLog;

  @Inject
  public RestRefLogResource(RefLogService refLog) {
    this.refLog = refLog;
  }
}
