/*
 * Exercises the v2 tree API, where a reference in the path is written as name or name@hash, and
 * commits, merges and transplants sit under /history. branch() and commit() chain together. The
 * hash that branch() answers, passed as name@hash, pins commit() to that head, and commit()
 * answers the new head for the next call.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.specification.RequestSpecification;
import org.junit.jupiter.api.Test;

@QuarkusTest
class TreeApiV2Test {
  static final String TREES = "/api/v2/trees/";

  static RequestSpecification json() {
    return given().contentType("application/json");
  }

  /** Creates a branch at main's head; answers its hash. */
  static String branch(String name) {
    // The name and type of the new reference go in the query. The body names its source, main, so
    // the new branch starts at main's head.
    return json().queryParam("name", name).queryParam("type", "BRANCH")
        .body("{\"type\":\"BRANCH\",\"name\":\"main\"}").post(TREES)
        .then().statusCode(200).extract().path("hash");
  }

  /** Puts a table at db.{table} on ref (name@hash); answers the new hash. */
  static String commit(String ref, String table) {
    return json().body("{\"commitMeta\":{\"message\":\"add " + table + "\"},\"operations\":"
            + "[{\"type\":\"PUT\",\"key\":{\"elements\":[\"db\",\"" + table + "\"]},\"content\":"
            + "{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"s3://b/" + table
            + "\",\"snapshotId\":1}}]}")
        .post(TREES + ref + "/history/commit").then().statusCode(200).extract().path("hash");
  }

  @Test
  void config() {
    given().get("/api/v2/config").then().statusCode(200)
        .body("defaultBranch", equalTo("main")).body("maxSupportedApiVersion", equalTo(2));
  }

  @Test
  void referencesAreCreatedListedAssignedAndDeleted() {
    String h = commit("r1@" + branch("r1"), "t");
    // The tag is made from main and answers main's head hash. Later calls use that hash as the
    // tag's expected hash.
    String main = json().queryParam("name", "r1tag").queryParam("type", "TAG")
        .body("{\"type\":\"BRANCH\",\"name\":\"main\"}").post(TREES)
        .then().statusCode(200).extract().path("hash");
    given().queryParam("filter", "type=TAG").get(TREES).then().statusCode(200)
        .body("references.name", hasItem("r1tag"));
    // Moves the tag from main's head to r1's head h. Afterwards, deleting with the old hash is
    // refused with 409, and deleting with h succeeds.
    json().queryParam("type", "TAG")
        .body("{\"type\":\"BRANCH\",\"name\":\"r1\",\"hash\":\"" + h + "\"}")
        .put(TREES + "r1tag@" + main).then().statusCode(200).body("hash", equalTo(h));
    given().queryParam("type", "TAG").delete(TREES + "r1tag@" + main).then().statusCode(409);
    given().queryParam("type", "TAG").delete(TREES + "r1tag@" + h).then().statusCode(204);
    given().get(TREES + "r1tag").then().statusCode(404);
  }

  @Test
  void entriesAtHeadAndAtHash() {
    String before = branch("e1");
    commit("e1@" + before, "t");
    given().get(TREES + "e1/entries").then().statusCode(200)
        .body("entries.name.elements", hasItem(contains("db", "t")));
    // Read at its creation hash, the branch has no entries yet.
    given().get(TREES + "e1@" + before + "/entries").then().statusCode(200)
        .body("entries.name", empty());
  }

  @Test
  void historyIsPaged() {
    String h1 = commit("l1@" + branch("l1"), "a");
    commit("l1@" + h1, "b");
    // History runs newest first. With one record per page, page one holds "add b" plus a token,
    // and the token leads to "add a".
    String token = given().queryParam("maxRecords", 1).get(TREES + "l1/history").then().statusCode(200)
        .body("logEntries.commitMeta.message", contains("add b")).body("hasMore", equalTo(true))
        .extract().path("token");
    given().queryParam("maxRecords", 1).queryParam("pageToken", token).get(TREES + "l1/history")
        .then().statusCode(200).body("logEntries.commitMeta.message", contains("add a"));
  }

  @Test
  void oneAndSeveralContents() {
    String before = branch("c1");
    commit("c1@" + before, "t");
    given().get(TREES + "c1/contents/db.t").then().statusCode(200)
        .body("metadataLocation", equalTo("s3://b/t"));
    given().get(TREES + "c1@" + before + "/contents/db.t").then().statusCode(404);
    // The key parameter is repeated. db.none doesn't exist and is left out instead of failing the
    // call.
    given().queryParam("key", "db.t", "db.none").get(TREES + "c1/contents").then().statusCode(200)
        .body("contents.key.elements", contains(contains("db", "t")));
  }

  @Test
  void diffBetweenReferences() {
    String before = branch("d1");
    commit("d1@" + before, "t");
    // Compares d1 at its creation with d1's head, so the only difference is the added db.t.
    given().get(TREES + "d1@" + before + "/diff/d1").then().statusCode(200)
        .body("diffs.key.elements", contains(contains("db", "t")));
  }

  @Test
  void commitMergeAndTransplant() {
    String h = commit("m1@" + branch("m1"), "t");
    String target = branch("m2");
    // Merges m1 into m2 at m2's head. Transplants h onto m3, which afterwards holds db.t.
    json().body("{\"fromRefName\":\"m1\"}").post(TREES + "m2@" + target + "/history/merge")
        .then().statusCode(200).body("wasSuccessful", equalTo(true));
    json().body("{\"fromRefName\":\"m1\",\"hashesToTransplant\":[\"" + h + "\"]}")
        .post(TREES + "m3@" + branch("m3") + "/history/transplant").then().statusCode(200);
    given().get(TREES + "m3/contents/db.t").then().statusCode(200);
  }

  @Test
  void refPathRules() {
    String h = branch("p1");
    commit("p1@" + h, "t");
    // p1's head has moved past h, so committing at h gives 409. A hash that isn't hex gives 400, a
    // hash on the plain reference path gives 400, and a merge without a body gives 400.
    json().body("{\"commitMeta\":{\"message\":\"m\"},\"operations\":[]}")
        .post(TREES + "p1@" + h + "/history/commit").then().statusCode(409);
    given().get(TREES + "p1@xyz/entries").then().statusCode(400);
    given().get(TREES + "p1@" + h).then().statusCode(400);
    json().post(TREES + "p1/history/merge").then().statusCode(400);
  }
}
