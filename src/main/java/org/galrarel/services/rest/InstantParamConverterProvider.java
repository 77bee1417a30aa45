package org.galrarel.services.rest;

import java.time.Instant;

import javax.ws.rs.ext.Provider;

/** Reads an Instant from a path or query parameter. */
@Provider
public class InstantParamConverterProvider extends SimpleParamConverterProvider<Instant> {
  public InstantParamConverterProvider() {
    // Instant.parse reads ISO-8601 instant text and toString writes it in the same form.
    super(Instant.class, Instant::parse, Instant::toString);
  }
}
