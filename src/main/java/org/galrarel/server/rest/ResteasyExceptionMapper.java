package org.galrarel.server.rest;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.galrarel.error.ErrorResponse;
import org.jboss.resteasy.spi.Failure;

/** A failure inside RESTEasy, such as a body it could not read: the JSON error body with its status. */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<Failure> {
  @Override
  public Response toResponse(Failure failure) {
    int status = failure.getErrorCode() > 0 ? failure.getErrorCode() : 500;
    Response.Status known = Response.Status.fromStatusCode(status);
    return Response.status(status)
        .entity(new ErrorResponse(status, known == null ? "" : known.getReasonPhrase(), failure.getMessage()))
        .type(MediaType.APPLICATION_JSON_TYPE)
        .build();
  }
}
