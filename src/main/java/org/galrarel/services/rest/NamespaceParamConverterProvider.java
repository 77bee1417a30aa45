package org.galrarel.services.rest;

import javax.ws.rs.ext.Provider;

import org.galrarel.model.Namespace;

/** Reads a Namespace from a path or query parameter. */
@Provider
public class NamespaceParamConverterProvider extends SimpleParamConverterProvider<Namespace> {
  public NamespaceParamConverterProvider() {
    // Written as the path string of its content key, which is the form fromPathString reads.
    super(Namespace.class, Namespace::fromPathString, n -> n.toContentKey().toPathString());
  }
}
