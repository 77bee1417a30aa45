package org.galrarel.model;

import java.util.Map;
import java.util.Set;

/** The properties of a namespace to set and to remove. */
public record NamespaceUpdate(Map<String, String> propertyUpdates, Set<String> propertyRemovals) {}
