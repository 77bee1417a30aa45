package org.galrarel.api.v2.http;

import javax.ws.rs.Path;

import org.galrarel.api.v2.TreeApi;

/** The v2 API of trees over HTTP. */
@Path("v2/trees")
public interface HttpTreeApi extends TreeApi {}
