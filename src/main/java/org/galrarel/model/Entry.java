package org.galrarel.model;

/** One key of a reference with the type of its content. */
public record Entry(ContentKey name, Content.Type type) {}
