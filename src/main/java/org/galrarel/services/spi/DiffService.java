/*
 * Declares the diff between two reference states. Both reference names are required and must match
 * the name pattern. Each hash is optional and, when given, must match the hash pattern; a null
 * hash passes, since @Pattern accepts null.
 */
package org.galrarel.services.spi;

import static org.galrarel.model.Validation.HASH_MESSAGE;
import static org.galrarel.model.Validation.HASH_REGEX;
import static org.galrarel.model.Validation.REF_NAME_MESSAGE;
import static org.galrarel.model.Validation.REF_NAME_REGEX;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.DiffResponse;

/** The differences of contents between two references. */
public interface DiffService {
  DiffResponse getDiff(
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String fromRef,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String fromHashOnRef,
      @NotNull @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String toRef,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String toHashOnRef)
      throws NessieNotFoundException;
}
