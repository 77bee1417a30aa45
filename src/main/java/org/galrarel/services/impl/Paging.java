package org.galrarel.services.impl;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Bounds and pages the listings: a page's token is the id of the first entry of the next page. */
final class Paging {
  private Paging() {}

  record Page<T>(List<T> entries, boolean hasMore, String token) {}

  /** The entries up to and including the first that last matches. */
  static <T> Stream<T> takeUntil(Stream<T> stream, Predicate<T> last) {
    // The array lets the lambda remember a match. The matching entry is still taken, and every
    // later one is cut off.
    boolean[] done = {false};
    return stream.takeWhile(
        t -> {
          boolean take = !done[0];
          done[0] |= last.test(t);
          return take;
        });
  }

  /** The first maxRecords entries (all when null), with the id of the next one as token. */
  static <T> Page<T> page(Stream<T> entries, Integer maxRecords, Function<T, String> id) {
    // Fetches one entry more than asked for in order to learn whether more exist. With maxRecords
    // 2 over 5 entries, it takes 3, returns 2 and uses the third's id as the token.
    List<T> list =
        (maxRecords == null ? entries : entries.limit(maxRecords + 1L)).collect(Collectors.toList());
    if (maxRecords == null || list.size() <= maxRecords) {
      return new Page<>(list, false, null);
    }
    return new Page<>(list.subList(0, maxRecords), true, id.apply(list.get(maxRecords)));
  }
}
