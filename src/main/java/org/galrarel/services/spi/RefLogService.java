package org.galrarel.services.spi;

import static org.galrarel.model.Validation.HASH_MESSAGE;
import static org.galrarel.model.Validation.HASH_REGEX;

import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.RefLogResponse;

/** The log of every change of a reference, newest first. */
public interface RefLogService {
  /** The entries from startHash (the newest when null) back to endHash (included), paged. */
  RefLogResponse getRefLog(
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String startHash,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String endHash,
      String filter,
      @Min(1) Integer maxRecords,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String pageToken)
      throws NessieNotFoundException;
}
