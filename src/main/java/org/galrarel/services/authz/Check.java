package org.galrarel.services.authz;

import org.galrarel.model.ContentKey;

/** One operation to authorize: its type, and the reference and key it acts on where it has them. */
public record Check(CheckType type, String ref, ContentKey key) {

  /** The operations that can be authorized. */
  public enum CheckType {
    VIEW_REFERENCE,
    CREATE_REFERENCE,
    ASSIGN_REFERENCE,
    DELETE_REFERENCE,
    READ_ENTRIES,
    READ_CONTENT,
    LIST_COMMIT_LOG,
    COMMIT_CHANGE,
    UPDATE_ENTITY,
    DELETE_ENTITY,
    VIEW_REFLOG
  }

  @Override
  public String toString() {
    // Leaves out the reference and key parts when they are null, so a check with only a reference
    // prints as READ_ENTRIES on 'main'.
    return type + (ref == null ? "" : " on '" + ref + "'") + (key == null ? "" : " for '" + key + "'");
  }
}
