/*
 * Declares the content lookups by key, with Bean Validation constraints on their parameters. A
 * reference name and a hash must match the model's patterns when present. getMultipleContents also
 * validates the request's own fields through @Valid.
 */
package org.galrarel.services.spi;

import static org.galrarel.model.Validation.HASH_MESSAGE;
import static org.galrarel.model.Validation.HASH_REGEX;
import static org.galrarel.model.Validation.REF_NAME_MESSAGE;
import static org.galrarel.model.Validation.REF_NAME_REGEX;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.GetMultipleContentsRequest;
import org.galrarel.model.GetMultipleContentsResponse;

/** The contents of a reference by key. */
public interface ContentService {
  Content getContent(
      @NotNull ContentKey key,
      @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String ref,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String hashOnRef)
      throws NessieNotFoundException;

  GetMultipleContentsResponse getMultipleContents(
      @Pattern(regexp = REF_NAME_REGEX, message = REF_NAME_MESSAGE) String ref,
      @Pattern(regexp = HASH_REGEX, message = HASH_MESSAGE) String hashOnRef,
      @Valid @NotNull GetMultipleContentsRequest request)
      throws NessieNotFoundException;
}
