package org.galrarel.api.v2;

/** The v2 API of trees. */
public interface TreeApi {}
