package org.galrarel.services.rest;

import com.fasterxml.jackson.databind.JsonMappingException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** A request body whose JSON does not fit the expected type: 400. */
@Provider
public class NessieJaxRsJsonMappingExceptionMapper implements ExceptionMapper<JsonMappingException> {
  @Override
  public Response toResponse(JsonMappingException exception) {
    // getOriginalMessage leaves out the location details Jackson appends to getMessage.
    return NessieExceptionMapper.errorResponse(400, exception.getOriginalMessage());
  }
}
