package org.galrarel.versioned;

import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;

/** A key of a commit with the type and id of its content. */
public record KeyEntry(ContentKey key, Content.Type type, String contentId) {}
