/*
 * Wraps a list of namespaces returned together.
 */
package org.galrarel.model;

import java.util.List;

public record GetNamespacesResponse(List<Namespace> namespaces) {}
