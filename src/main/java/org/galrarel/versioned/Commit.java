package org.galrarel.versioned;

import java.util.List;
import java.util.Map;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.Operation;

/**
 * A commit as stored: its parent, metadata, operations and the contents of every key after it,
 * by the keys' path strings. The metadata's hash is set when the commit is read.
 */
public record Commit(
    String parent, CommitMeta meta, List<Operation> operations, Map<String, Content> contents) {}
