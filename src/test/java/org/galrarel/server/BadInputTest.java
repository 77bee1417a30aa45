/*
 * Sends malformed or incomplete v1 requests against a fresh branch. Each must be refused: with
 * 400, or with 404 where a reflog lookup starts from a commit hash.
 */
package org.galrarel.server;

import static org.galrarel.server.Api.branch;
import static org.galrarel.server.Api.json;
import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class BadInputTest {

  @Test
  void badInputIsRefusedWithItsStatus() {
    String hash = branch("bad-in", "main");
    // In order: create, merge and transplant without a body, assign with a body missing its name,
    // a DELETE without a key, a PUT without content (whose message names the content), a null
    // operation, and a null requested key.
    json().queryParam("sourceRefName", "main").post("/trees/tree").then().statusCode(400);
    json().post("/trees/branch/bad-in/merge").then().statusCode(400);
    json().post("/trees/branch/bad-in/transplant").then().statusCode(400);
    json().body("{\"type\":\"BRANCH\"}").put("/trees/branch/bad-in").then().statusCode(400);
    json().body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"DELETE\"}]}")
        .post("/trees/branch/bad-in/commit").then().statusCode(400);
    json().body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[{\"type\":\"PUT\",\"key\":{\"elements\":[\"a\"]}}]}")
        .post("/trees/branch/bad-in/commit").then().statusCode(400).body("message", containsString("content"));
    json().body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[null]}")
        .post("/trees/branch/bad-in/commit").then().statusCode(400);
    json().queryParam("ref", "bad-in").body("{\"requestedKeys\":[null]}").post("/contents").then().statusCode(400);
    // The hash is a commit hash, not a reflog id. Both as a start point and as a page token it
    // finds no reflog entry.
    json().queryParam("startHash", hash).get("/reflogs").then().statusCode(404);
    json().queryParam("pageToken", hash).get("/reflogs").then().statusCode(404);
    json().post("/namespaces/namespace/bad-in/n").then().statusCode(400);
  }
}
