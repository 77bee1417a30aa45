package org.galrarel.services.rest;

import javax.ws.rs.ext.Provider;

import org.galrarel.model.ContentKey;

/** Reads a ContentKey from a path or query parameter. */
@Provider
public class ContentKeyParamConverterProvider extends SimpleParamConverterProvider<ContentKey> {
  public ContentKeyParamConverterProvider() {
    // fromPathString reads what toPathString writes, so a key survives a round trip through a
    // parameter.
    super(ContentKey.class, ContentKey::fromPathString, ContentKey::toPathString);
  }
}
