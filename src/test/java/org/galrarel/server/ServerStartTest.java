/*
 * Checks the config and reference list of a freshly started server. The default branch is main,
 * API versions 1 through 2 are supported, and main is listed as a branch whose hash is 64
 * lowercase hex digits.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.matchesPattern;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class ServerStartTest {

  @Test
  void configNamesDefaultBranchAndApiVersions() {
    given().get("/api/v1/config").then().statusCode(200)
        .body("defaultBranch", equalTo("main"))
        .body("minSupportedApiVersion", equalTo(1))
        .body("maxSupportedApiVersion", equalTo(2));
  }

  @Test
  void defaultBranchIsListedWithItsHash() {
    given().get("/api/v1/trees").then().statusCode(200)
        .body("references.name", hasItem("main"))
        .body("references.find { it.name == 'main' }.type", equalTo("BRANCH"))
        .body("references.find { it.name == 'main' }.hash", matchesPattern("[0-9a-f]{64}"));
  }
}
