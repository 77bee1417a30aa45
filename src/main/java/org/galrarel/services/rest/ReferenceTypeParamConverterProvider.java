/*
 * Converts a reference-type parameter to ReferenceType by upper-casing it, so any letter case
 * matches, and writes it back in lower case.
 */
package org.galrarel.services.rest;

import java.util.Locale;

import javax.ws.rs.ext.Provider;

import org.galrarel.model.Reference.ReferenceType;

/** Reads a ReferenceType from a path or query parameter. */
@Provider
public class ReferenceTypeParamConverterProvider extends SimpleParamConverterProvider<ReferenceType> {
  public ReferenceTypeParamConverterProvider() {
    // Locale.ROOT keeps the case change independent of the server's locale. A value that matches
    // no constant makes valueOf throw IllegalArgumentException.
    super(
        ReferenceType.class,
        v -> ReferenceType.valueOf(v.toUpperCase(Locale.ROOT)),
        t -> t.name().toLowerCase(Locale.ROOT));
  }
}
