/*
 * Builds the requests and JSON bodies that the tests send to the v1 tree API. json() gives every
 * call here the JSON content type and the /api/v1 base path. table, put and delete only build
 * operation strings, and commit joins them into one request against a branch.
 */
package org.galrarel.server;

import static io.restassured.RestAssured.given;

import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;

/** Calls of the v1 API that the tests share. */
final class Api {
  private Api() {}

  static RequestSpecification json() {
    return given().contentType(ContentType.JSON).basePath("/api/v1");
  }

  static String head(String ref) {
    return json().get("/trees/tree/" + ref).then().statusCode(200).extract().path("hash");
  }

  static String branch(String name, String from) {
    return json().queryParam("sourceRefName", from)
        .body("{\"type\":\"BRANCH\",\"name\":\"" + name + "\"}")
        .post("/trees/tree").then().statusCode(200).extract().path("hash");
  }

  static String table(String location) {
    return "{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"" + location + "\",\"snapshotId\":1}";
  }

  static String put(String key, String content) {
    // Each dot in the key starts a new element, so "d.t" becomes the elements ["d","t"]. An
    // element therefore can't itself contain a dot.
    return "{\"type\":\"PUT\",\"key\":{\"elements\":[\"" + key.replace(".", "\",\"") + "\"]},\"content\":" + content + "}";
  }

  static String delete(String key) {
    return "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"" + key.replace(".", "\",\"") + "\"]}}";
  }

  /** Commits the operations on the branch at its head; answers the new hash. */
  static String commit(String branch, String message, String... operations) {
    // head() is read just before the post, so the commit carries the branch's current hash as
    // expectedHash and lands on whatever the branch holds at that moment.
    return json().queryParam("expectedHash", head(branch))
        .body("{\"commitMeta\":{\"message\":\"" + message + "\"},\"operations\":["
            + String.join(",", operations) + "]}")
        .post("/trees/branch/" + branch + "/commit").then().statusCode(200).extract().path("hash");
  }
}
