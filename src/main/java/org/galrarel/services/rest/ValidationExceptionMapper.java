package org.galrarel.services.rest;

import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** A validation that could not run, such as a faulty constraint declaration: 500. */
@Provider
public class ValidationExceptionMapper implements ExceptionMapper<ValidationException> {
  @Override
  public Response toResponse(ValidationException exception) {
    // The exception's message goes into the body with status 500, not a client error status.
    return NessieExceptionMapper.errorResponse(500, exception.getMessage());
  }
}
