/*
 * Checks namespace create, read, list, update and delete through the v1 namespace endpoints. Each
 * test works on its own branch, so namespaces from other tests don't show up in its listings.
 * create() puts a namespace with an owner property and expects 200. The last test checks that the
 * reflog lists reference changes newest first with their links between entries.
 */
package org.galrarel.server;

import static org.galrarel.server.Api.branch;
import static org.galrarel.server.Api.commit;
import static org.galrarel.server.Api.head;
import static org.galrarel.server.Api.json;
import static org.galrarel.server.Api.put;
import static org.galrarel.server.Api.table;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasKey;
import static org.hamcrest.Matchers.not;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class NamespaceAndRefLogJobsTest {

  private static void create(String ref, String name) {
    json().body("{\"type\":\"NAMESPACE\",\"properties\":{\"owner\":\"ann\"}}")
        .put("/namespaces/namespace/" + ref + "/" + name).then().statusCode(200);
  }

  @Test
  void createNamespace() {
    branch("ns-create", "main");
    json().body("{\"type\":\"NAMESPACE\",\"properties\":{\"owner\":\"ann\"}}")
        .put("/namespaces/namespace/ns-create/sales").then().statusCode(200)
        .body("elements", contains("sales")).body("properties.owner", equalTo("ann"));
    // Creating a name that already exists gives 409. Creating on a branch that doesn't exist gives
    // 404.
    json().put("/namespaces/namespace/ns-create/sales").then().statusCode(409);
    json().put("/namespaces/namespace/ns-missing/sales").then().statusCode(404);
    // A namespace is stored as an entry of type NAMESPACE on the branch.
    json().get("/trees/tree/ns-create/entries").then().body("entries.type", contains("NAMESPACE"));
  }

  @Test
  void getNamespace() {
    branch("ns-get", "main");
    create("ns-get", "a.b");
    json().get("/namespaces/namespace/ns-get/a.b").then().statusCode(200).body("elements", contains("a", "b"));
    // Only a.b was created. Its parent a has no entry of its own, so reading it gives 404.
    json().get("/namespaces/namespace/ns-get/a").then().statusCode(404);
  }

  @Test
  void listNamespacesAllOrUnderOne() {
    branch("ns-list", "main");
    create("ns-list", "a");
    create("ns-list", "a.b");
    create("ns-list", "c");
    // Without a name, all three namespaces come back in key order. With name=a, only a and its
    // child a.b come back, and c is left out.
    json().get("/namespaces/ns-list").then().body("namespaces.elements", contains(
        contains("a"), contains("a", "b"), contains("c")));
    json().queryParam("name", "a").get("/namespaces/ns-list").then()
        .body("namespaces.elements", contains(contains("a"), contains("a", "b")));
  }

  @Test
  void updateProperties() {
    branch("ns-update", "main");
    create("ns-update", "u");
    // Sets team and removes owner in one call. 204 means no body is returned, so the result is
    // read back separately.
    json().body("{\"propertyUpdates\":{\"team\":\"x\"},\"propertyRemovals\":[\"owner\"]}")
        .post("/namespaces/namespace/ns-update/u").then().statusCode(204);
    json().get("/namespaces/namespace/ns-update/u").then()
        .body("properties.team", equalTo("x")).body("properties", not(hasKey("owner")));
    // Stores, at key k1, a namespace whose elements name something else. The update and the delete
    // still find it by its key, and afterwards only u is left.
    commit("ns-update", "elements apart from the key",
        put("k1", "{\"type\":\"NAMESPACE\",\"elements\":[\"other1\"]}"));
    json().body("{\"propertyUpdates\":{\"p\":\"1\"}}").post("/namespaces/namespace/ns-update/k1").then().statusCode(204);
    json().delete("/namespaces/namespace/ns-update/k1").then().statusCode(204);
    json().get("/trees/tree/ns-update/entries").then().body("entries.name.elements", contains(contains("u")));
  }

  @Test
  void deleteOnlyEmptyNamespace() {
    branch("ns-delete", "main");
    create("ns-delete", "d");
    commit("ns-delete", "table", put("d.t", table("t")));
    // d holds the table d.t, so deleting d is refused with 409. The empty namespace e deletes with
    // 204.
    json().delete("/namespaces/namespace/ns-delete/d").then().statusCode(409);
    create("ns-delete", "e");
    json().delete("/namespaces/namespace/ns-delete/e").then().statusCode(204);
    json().get("/namespaces/namespace/ns-delete/e").then().statusCode(404);
  }

  @Test
  void refLogRecordsMergeAndDeleteNewestFirst() {
    branch("rl-t", "main");
    // Right after rl-t is created, the newest reflog entry is that creation. Its id is used as
    // endHash, which includes it, so the listing holds this test's five entries and ends with
    // rl-t's own CREATE_REFERENCE.
    String created = json().queryParam("maxRecords", 1).get("/reflogs").then().extract().path("logEntries[0].refLogId");
    branch("rl-s", "main");
    String source = commit("rl-s", "s", put("rl.a", table("a")));
    json().body("{\"fromRefName\":\"rl-s\"}").post("/trees/branch/rl-t/merge").then().statusCode(200);
    json().queryParam("expectedHash", source).delete("/trees/branch/rl-s").then().statusCode(204);
    // Entry 1 is the merge into rl-t. Its source hash is rl-s's head, its commit hash is rl-t's
    // new head, and its parentRefLogId is entry 2, the commit on rl-s made just before it.
    json().queryParam("endHash", created).get("/reflogs").then().statusCode(200)
        .body("logEntries.operation", contains("DELETE_REFERENCE", "MERGE", "COMMIT", "CREATE_REFERENCE", "CREATE_REFERENCE"))
        .body("logEntries[0].refName", equalTo("rl-s"))
        .body("logEntries[0].commitHash", equalTo(source))
        .body("logEntries[1].refType", equalTo("BRANCH"))
        .body("logEntries[1].commitHash", equalTo(head("rl-t")))
        .body("logEntries[1].sourceHashes", contains(source))
        .body("logEntries[1].parentRefLogId", equalTo(
            json().queryParam("endHash", created).get("/reflogs").then().extract().path("logEntries[2].refLogId")));
    // Filtered to rl-t with one record per page, the first page holds only the merge. hasMore is
    // true because rl-t's creation is still to come.
    json().queryParam("filter", "refName=rl-t").queryParam("maxRecords", 1).queryParam("endHash", created)
        .get("/reflogs").then()
        .body("logEntries.operation", contains("MERGE")).body("hasMore", equalTo(true));
  }
}
