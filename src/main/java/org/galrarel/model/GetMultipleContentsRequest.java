/*
 * Request body listing the content keys to fetch; neither the list nor its elements may be null.
 */
package org.galrarel.model;

import java.util.List;
import javax.validation.constraints.NotNull;

public record GetMultipleContentsRequest(@NotNull List<@NotNull ContentKey> requestedKeys) {}
