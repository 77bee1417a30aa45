package org.galrarel.model;

/** What {@link FetchOption#ALL} adds to a reference: the metadata of its head commit. */
public record ReferenceMetadata(CommitMeta commitMetaOfHEAD) {}
