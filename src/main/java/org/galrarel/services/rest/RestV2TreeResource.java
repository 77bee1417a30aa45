package org.galrarel.services.rest;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;

import org.galrarel.api.v2.http.HttpTreeApi;
import org.galrarel.services.spi.ConfigService;
import org.galrarel.services.spi.ContentService;
import org.galrarel.services.spi.DiffService;
import org.galrarel.services.spi.TreeService;

/** The v2 REST API of trees, over the same services as v1. */
@RequestScoped
public class RestV2TreeResource implements HttpTreeApi {
  private final ConfigService configService;
  private final TreeService treeService;
  private final ContentService contentService;
  private final DiffService diffService;

  public RestV2TreeResource() {
    this(null, null, null, null);
  }

  @Inject
  public RestV2TreeResource(
      ConfigService configService,
      TreeService treeService,
      ContentService contentService,
      DiffService diffService) {
    this.configService = configService;
    this.treeService = treeService;
    this.contentService = contentService;
    this.diffService = diffService;
  }
}
