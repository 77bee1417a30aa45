package org.galrarel.model;

/** What the server tells clients about itself: its default branch and the API versions it serves. */
public record ServerConfiguration(
    String defaultBranch, int minSupportedApiVersion, int maxSupportedApiVersion) {}
