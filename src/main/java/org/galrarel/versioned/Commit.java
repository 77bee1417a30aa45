package org.galrarel.versioned;

import java.util.List;
import java.util.Map;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.Operation;

/**
 * A commit as stored: its parent, metadata, operations and the contents of every key after it,
 * by the keys' path strings. A commit written by a merge also names the source commit that it
 * brings over (a squashed merge: the newest one). The metadata's hash is set when the commit is read.
 */
public record Commit(
    String parent,
    CommitMeta meta,
    List<Operation> operations,
    Map<String, Content> contents,
    String mergeParent) {}
