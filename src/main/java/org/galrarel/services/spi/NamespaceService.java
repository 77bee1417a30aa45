package org.galrarel.services.spi;

/** Namespaces: contents of the namespace type at their keys. */
public interface NamespaceService {}
