package org.galrarel.services.impl;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The filter syntax of every listing: conditions joined by {@code &&}, each {@code field=value}
 * (equal), {@code field~regex} (the regular expression is found in the field) or a bare regex,
 * which is found in the listing's main field. A missing field value never matches.
 */
public final class Filter {
  private Filter() {}

  public static <T> Predicate<T> parse(String filter, Map<String, Function<T, Object>> fields, String main) {
    Predicate<T> result = t -> true;
    // A null or blank filter matches everything.
    if (filter == null || filter.isBlank()) {
      return result;
    }
    // The conditions are ANDed. The split is on every literal "&&".
    for (String condition : filter.split("&&")) {
      result = result.and(condition(condition.trim(), fields, main));
    }
    return result;
  }

  private static <T> Predicate<T> condition(
      String condition, Map<String, Function<T, Object>> fields, String main) {
    int eq = condition.indexOf('=');
    int re = condition.indexOf('~');
    // The first '=' or '~' separates the field from the value, so "a~b=c" is a regex on field a
    // with the value "b=c".
    int at = eq < 0 ? re : re < 0 ? eq : Math.min(eq, re);
    String name = at < 0 ? main : condition.substring(0, at).trim();
    Function<T, Object> field = fields.get(name);
    if (at >= 0 && field == null) {
      throw new IllegalArgumentException(
          "Unknown filter field '" + name + "'; known fields: " + fields.keySet());
    }
    String value = at < 0 ? condition : condition.substring(at + 1).trim();
    if (at >= 0 && at == eq) {
      // Compares string forms, so enum fields match by constant name, e.g. op=READ_CONTENT.
      return t -> field.apply(t) != null && value.equals(String.valueOf(field.apply(t)));
    }
    // Uses find, not matches, so "ma" matches "main". Anchors give a whole match.
    Pattern pattern = Pattern.compile(value);
    return t -> field.apply(t) != null && pattern.matcher(String.valueOf(field.apply(t))).find();
  }
}
