package org.galrarel.model;

import java.util.List;

/**
 * Branches and tags mixed, each told apart by its JSON type name.
 */
public record ReferencesResponse(List<Reference> references) {}
