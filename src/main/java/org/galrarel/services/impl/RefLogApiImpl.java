/*
 * Reads the store's ref log starting at a page token or a start hash. It optionally stops after
 * endHash, applies the listing filter and pages the result. The token of a page is the ref log id
 * of the next matching entry, so a follow-up request starts exactly at that entry.
 */
package org.galrarel.services.impl;

import java.security.Principal;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.RefLogResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.services.spi.RefLogService;
import org.galrarel.versioned.VersionStore;

/** Lists the ref log of the version store. */
public class RefLogApiImpl extends BaseApiImpl implements RefLogService {
  /**
   * Fields the filter can name. A bare regex in the filter is matched against refName.
   */
  private static final Map<String, Function<RefLogResponse.Entry, Object>> FIELDS =
      Map.of(
          "refName", RefLogResponse.Entry::refName,
          "refType", RefLogResponse.Entry::refType,
          "operation", RefLogResponse.Entry::operation,
          "commitHash", RefLogResponse.Entry::commitHash);

  public RefLogApiImpl(
      ServerConfig config, VersionStore store, Authorizer authorizer, Supplier<Principal> principal) {
    super(config, store, authorizer, principal);
  }

  @Override
  public RefLogResponse getRefLog(
      String startHash, String endHash, String filter, Integer maxRecords, String pageToken)
      throws NessieNotFoundException {
    // A page token takes the place of startHash, since it marks where the previous page stopped.
    Stream<RefLogResponse.Entry> entries =
        getStore().getRefLog(pageToken != null ? pageToken : startHash);
    if (endHash != null) {
      // The entry whose id equals endHash is included, and nothing after it. If no entry matches,
      // the log is read to its end.
      entries = Paging.takeUntil(entries, e -> e.refLogId().equals(endHash));
    }
    // Filtering happens before paging, so maxRecords counts matching entries only.
    Paging.Page<RefLogResponse.Entry> page =
        Paging.page(
            entries.filter(Filter.parse(filter, FIELDS, "refName")), maxRecords, RefLogResponse.Entry::refLogId);
    return new RefLogResponse(page.entries(), page.hasMore(), page.token());
  }
}
