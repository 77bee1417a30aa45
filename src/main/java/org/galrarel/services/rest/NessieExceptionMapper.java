package org.galrarel.services.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.galrarel.error.ApiException;
import org.galrarel.error.ErrorResponse;
import org.galrarel.services.authz.AccessCheckException;
import org.jboss.logging.Logger;

/**
 * Turns an exception into a JSON error body with its HTTP status: the API's own errors with theirs,
 * a refused access check 403, bad input 400, anything else 500.
 */
@Provider
public class NessieExceptionMapper implements ExceptionMapper<Exception> {
  private static final Logger LOG = Logger.getLogger(NessieExceptionMapper.class);

  @Override
  public Response toResponse(Exception exception) {
    // The order of the tests matters. The API's own errors keep their status, and anything
    // unmatched falls through to 500.
    if (exception instanceof ApiException api) {
      return errorResponse(api.getStatus(), api.getMessage());
    }
    if (exception instanceof AccessCheckException) {
      return errorResponse(403, exception.getMessage());
    }
    if (exception instanceof IllegalArgumentException) {
      return errorResponse(400, exception.getMessage());
    }
    if (exception instanceof WebApplicationException web) {
      // A JAX-RS exception keeps the status it already carries, such as 404 for an unmatched path.
      return errorResponse(web.getResponse().getStatus(), exception.getMessage());
    }
    // Only unexpected errors are logged. The body carries toString, which gives the class name and
    // the message.
    LOG.error("Unhandled error", exception);
    return errorResponse(500, exception.toString());
  }

  /** The JSON error body with its status, as every mapper answers. */
  public static Response errorResponse(int status, String message) {
    // fromStatusCode gives null for a code the enum does not name; the reason phrase is then the
    // empty string.
    Response.Status known = Response.Status.fromStatusCode(status);
    return Response.status(status)
        .entity(new ErrorResponse(status, known == null ? "" : known.getReasonPhrase(), message))
        .type(MediaType.APPLICATION_JSON_TYPE)
        .build();
  }
}
