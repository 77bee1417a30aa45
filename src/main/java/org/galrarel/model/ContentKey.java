package org.galrarel.model;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The key of a content: a list of elements. Its path form joins them with '.', where a '.' inside
 * an element is written as the group separator character U+001D.
 */
public record ContentKey(List<String> elements) {
  private static final char DOT = '.';
  private static final char GROUP_SEPARATOR = '\u001D';

  public ContentKey {
    // Null, empty and blank-free checks run before copying, so no key has an empty element.
    if (elements == null || elements.isEmpty() || elements.stream().anyMatch(e -> e == null || e.isEmpty())) {
      throw new IllegalArgumentException("A content key needs at least one element, none of them empty");
    }
    elements = List.copyOf(elements);
  }

  public static ContentKey of(String... elements) {
    return new ContentKey(Arrays.asList(elements));
  }

  /**
   * The -1 limit keeps trailing empty parts: "a." yields ["a", ""], which the constructor rejects.
   */
  public static ContentKey fromPathString(String path) {
    return new ContentKey(
        Arrays.stream(path.split("\\.", -1))
            .map(e -> e.replace(GROUP_SEPARATOR, DOT))
            .collect(Collectors.toList()));
  }

  /**
   * ["a.b", "c"] becomes "a", U+001D, "b.c"; fromPathString reverses it.
   */
  public String toPathString() {
    return elements.stream()
        .map(e -> e.replace(DOT, GROUP_SEPARATOR))
        .collect(Collectors.joining("."));
  }

  /**
   * Not reversible: ["a.b"] and ["a", "b"] both print "a.b".
   */
  @Override
  public String toString() {
    return String.join(".", elements);
  }
}
