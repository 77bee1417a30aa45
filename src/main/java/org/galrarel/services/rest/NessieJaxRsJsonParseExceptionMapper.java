/*
 * Answers a Jackson JsonParseException from reading a request body with a 400 error built by
 * NessieExceptionMapper.errorResponse.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.core.JsonParseException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** A request body that is not JSON: 400. */
@Provider
public class NessieJaxRsJsonParseExceptionMapper implements ExceptionMapper<JsonParseException> {
  @Override
  public Response toResponse(JsonParseException exception) {
    // getOriginalMessage gives the parser's message without the location details that Jackson
    // appends to getMessage.
    return NessieExceptionMapper.errorResponse(400, exception.getOriginalMessage());
  }
}
