/*
 * Maps a ConstraintViolationException to a 400 error response that lists each violation as "path:
 * message".
 */
package org.galrarel.services.rest;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** Invalid input refused by the services' constraints: 400, naming each violation. */
@Provider
public class ConstraintViolationExceptionMapper implements ExceptionMapper<ConstraintViolationException> {
  @Override
  public Response toResponse(ConstraintViolationException exception) {
    // Sorting makes the message independent of the violation set's order. Example: "b: must not be
    // null" and "a: size" give "a: size, b: must not be null".
    return NessieExceptionMapper.errorResponse(
        400,
        exception.getConstraintViolations().stream()
            .map(v -> v.getPropertyPath() + ": " + v.getMessage())
            .sorted()
            .collect(Collectors.joining(", ")));
  }
}
