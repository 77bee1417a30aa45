package org.galrarel.model;

import java.util.List;
import javax.validation.constraints.NotNull;

public record GetMultipleContentsRequest(@NotNull List<ContentKey> requestedKeys) {}
