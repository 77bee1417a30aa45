package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import javax.validation.constraints.NotNull;

/** One change of a commit: put a content at a key, or delete a key. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These are the JSON "type" values: a Put needs a key and a content, a Delete only a key.
  @JsonSubTypes.Type(value = Operation.Put.class, name = "PUT"),
  @JsonSubTypes.Type(value = Operation.Delete.class, name = "DELETE")
})
public interface Operation {
  ContentKey key();

  /** Puts a content at a key. */
  record Put(@NotNull ContentKey key, @NotNull Content content) implements Operation {}

  /** Deletes a key. */
  record Delete(@NotNull ContentKey key) implements Operation {}
}
