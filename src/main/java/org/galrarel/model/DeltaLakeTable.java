/*
 * A Delta Lake table content, written in JSON with the type name DELTA_LAKE_TABLE.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/** A Delta Lake table: its metadata and checkpoint locations. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record DeltaLakeTable(
    String id,
    List<String> metadataLocationHistory,
    List<String> checkpointLocationHistory,
    String lastCheckpoint)
    implements Content {
  @Override
  public Type type() {
    return Type.DELTA_LAKE_TABLE;
  }

  /**
   * Builds a new record that differs only in id. Both location lists are passed on as they are,
   * not copied.
   */
  @Override
  public DeltaLakeTable withId(String newId) {
    return new DeltaLakeTable(newId, metadataLocationHistory, checkpointLocationHistory, lastCheckpoint);
  }
}
