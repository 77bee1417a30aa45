package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A content stored at a key: a table or a namespace, with an id that stays across its changes. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
  // These names are the JSON "type" values; keep them in step with the Type constants.
  @JsonSubTypes.Type(value = IcebergTable.class, name = "ICEBERG_TABLE"),
  @JsonSubTypes.Type(value = DeltaLakeTable.class, name = "DELTA_LAKE_TABLE"),
  @JsonSubTypes.Type(value = Namespace.class, name = "NAMESPACE")
})
public interface Content {
  String id();

  Type type();

  // Returns a content of the same kind with the given id and every other field unchanged.
  Content withId(String id);

  /** The kinds of content. */
  enum Type {
    ICEBERG_TABLE,
    DELTA_LAKE_TABLE,
    NAMESPACE
  }
}
