package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/** An Iceberg table: where its current metadata lives and the ids it points at. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record IcebergTable(
    String id, String metadataLocation, long snapshotId, int schemaId, int specId, int sortOrderId)
    implements Content {
  @Override
  public Type type() {
    return Type.ICEBERG_TABLE;
  }

  /**
   * Returns a copy with the new id; the numeric ids are primitives, never null.
   */
  @Override
  public IcebergTable withId(String newId) {
    return new IcebergTable(newId, metadataLocation, snapshotId, schemaId, specId, sortOrderId);
  }
}
