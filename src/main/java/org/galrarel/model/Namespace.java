/*
 * A namespace content whose elements double as its content key. It converts from a dotted path
 * string and back to a ContentKey.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;
import java.util.Map;

/** A namespace: a content stored at the key made of its elements, with properties. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record Namespace(String id, List<String> elements, Map<String, String> properties)
    implements Content {
  @Override
  public Type type() {
    return Type.NAMESPACE;
  }

  @Override
  public Namespace withId(String newId) {
    return new Namespace(newId, elements, properties);
  }

  /**
   * Parses through ContentKey.fromPathString, so "a.b" gives the elements [a, b], and a group
   * separator inside a segment becomes '.'. The id is null and the properties are empty.
   */
  public static Namespace fromPathString(String path) {
    return new Namespace(null, ContentKey.fromPathString(path).elements(), Map.of());
  }

  /**
   * ContentKey's constructor validates the elements, so this throws IllegalArgumentException when
   * they are empty or when any element is null or empty.
   */
  public ContentKey toContentKey() {
    return new ContentKey(elements);
  }
}
