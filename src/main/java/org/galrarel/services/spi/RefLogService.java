package org.galrarel.services.spi;

/** The log of every change of a reference. */
public interface RefLogService {}
