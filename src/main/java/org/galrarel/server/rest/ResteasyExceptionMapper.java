package org.galrarel.server.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.galrarel.services.rest.NessieExceptionMapper;
import org.jboss.resteasy.spi.Failure;

/** A failure inside RESTEasy, such as a body it could not read: the JSON error body with its status. */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<Failure> {
  @Override
  public Response toResponse(Failure failure) {
    // A Failure without a positive error code is answered as 500.
    return NessieExceptionMapper.errorResponse(
        failure.getErrorCode() > 0 ? failure.getErrorCode() : 500, failure.getMessage());
  }
}
