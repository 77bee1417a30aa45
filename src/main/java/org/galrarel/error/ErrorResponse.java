package org.galrarel.error;

/** The JSON body of an error answer. */
public record ErrorResponse(int status, String reason, String message) {}
