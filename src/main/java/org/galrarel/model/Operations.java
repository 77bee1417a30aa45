package org.galrarel.model;

import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** A commit's metadata and its operations. */
public record Operations(@Valid @NotNull CommitMeta commitMeta, @NotNull List<@Valid @NotNull Operation> operations) {}
