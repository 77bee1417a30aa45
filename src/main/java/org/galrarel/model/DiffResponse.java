package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/** The keys whose content differs between two references, with both sides. */
public record DiffResponse(List<DiffEntry> diffs) {

  /** One differing key; an absent side is null. */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public record DiffEntry(ContentKey key, Content from, Content to) {}
}
