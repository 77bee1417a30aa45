package org.galrarel.services.authz;

import java.security.Principal;

/** Who asks, for one request: its principal (null when anonymous) and an id for the operation. */
public record ServerAccessContext(String operationId, Principal user) {}
