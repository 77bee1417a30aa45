/*
 * Exercises the v1 tree, contents, log, merge, transplant and diff endpoints through the Api
 * helpers. Each test uses branch and key names of its own, so no test sees another's keys. Most
 * steps build on a hash answered earlier: commit and branch return heads that later calls use as
 * expected hashes, as source points, as log bounds or as page tokens.
 */
package org.galrarel.server;

import static org.galrarel.server.Api.branch;
import static org.galrarel.server.Api.commit;
import static org.galrarel.server.Api.delete;
import static org.galrarel.server.Api.head;
import static org.galrarel.server.Api.json;
import static org.galrarel.server.Api.put;
import static org.galrarel.server.Api.table;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;

@QuarkusTest
class TreeJobsTest {

  @Test
  void listReferencesWithMetadataAndFilter() {
    branch("list-a", "main");
    commit("list-a", "on list-a", put("l.t", table("l")));
    // Filters to branches whose names start with list-. fetch=ALL adds metadata, including the
    // message of the head commit. A filter on an unknown field gives 400.
    json().queryParam("fetch", "ALL").queryParam("filter", "type=BRANCH && name~^list-")
        .get("/trees").then().statusCode(200)
        .body("references.name", contains("list-a"))
        .body("references[0].metadata.commitMetaOfHEAD.message", equalTo("on list-a"));
    json().queryParam("filter", "colour=red").get("/trees").then().statusCode(400);
  }

  @Test
  void gzipEncodedRequestBody() throws Exception {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // try-with-resources closes the gzip stream before toByteArray. Closing writes the gzip
    // trailer; without it the body would be cut short and couldn't be decoded.
    try (GZIPOutputStream gzip = new GZIPOutputStream(body)) {
      gzip.write("{\"type\":\"BRANCH\",\"name\":\"gzip-a\"}".getBytes(StandardCharsets.UTF_8));
    }
    json().header("Content-Encoding", "gzip").queryParam("sourceRefName", "main").body(body.toByteArray())
        .post("/trees/tree").then().statusCode(200).body("name", equalTo("gzip-a"));
  }

  @Test
  void getDefaultBranchAndReferenceByName() {
    // /trees/tree without a name answers the default branch. A missing name gives 404 with the
    // status and the name in the body, and "..bad" isn't a valid name, giving 400.
    json().get("/trees/tree").then().statusCode(200).body("name", equalTo("main"));
    json().get("/trees/tree/main").then().statusCode(200).body("type", equalTo("BRANCH"));
    json().get("/trees/tree/missing").then().statusCode(404)
        .body("status", equalTo(404)).body("message", containsString("missing"));
    json().get("/trees/tree/..bad").then().statusCode(400);
  }

  @Test
  void createReferenceAtHashOfSource() {
    branch("create-src", "main");
    String first = commit("create-src", "one", put("c.t", table("1")));
    commit("create-src", "two", put("c.t", table("2")));
    // Creates a tag from create-src at its older commit, first. A hash that isn't in main's
    // history gives 404 when main is the source. An existing name gives 409.
    json().queryParam("sourceRefName", "create-src")
        .body("{\"type\":\"TAG\",\"name\":\"create-tag\",\"hash\":\"" + first + "\"}")
        .post("/trees/tree").then().statusCode(200).body("type", equalTo("TAG")).body("hash", equalTo(first));
    json().queryParam("sourceRefName", "main")
        .body("{\"type\":\"BRANCH\",\"name\":\"create-x\",\"hash\":\"" + first + "\"}")
        .post("/trees/tree").then().statusCode(404);
    json().queryParam("sourceRefName", "main")
        .body("{\"type\":\"BRANCH\",\"name\":\"create-src\"}")
        .post("/trees/tree").then().statusCode(409);
  }

  @Test
  void assignReferenceChecksExpectedHash() {
    String start = branch("assign-a", "main");
    String moved = commit("assign-a", "move", put("a.t", table("a")));
    json().queryParam("sourceRefName", "main").body("{\"type\":\"TAG\",\"name\":\"assign-t\"}")
        .post("/trees/tree").then().statusCode(200);
    // start is also main's head, where the tag was made, so this first assign matches and moves
    // the tag to moved. The second assign sends the same, now stale, expected hash and is refused
    // with 409.
    json().queryParam("expectedHash", start)
        .body("{\"type\":\"BRANCH\",\"name\":\"assign-a\",\"hash\":\"" + moved + "\"}")
        .put("/trees/tag/assign-t").then().statusCode(200).body("hash", equalTo(moved));
    json().queryParam("expectedHash", start)
        .body("{\"type\":\"BRANCH\",\"name\":\"assign-a\",\"hash\":\"" + moved + "\"}")
        .put("/trees/tag/assign-t").then().statusCode(409);
  }

  @Test
  void deleteReferenceChecksExpectedHash() {
    String start = branch("delete-a", "main");
    commit("delete-a", "move", put("d.t", table("d")));
    // A stale expected hash refuses the delete with 409. The current head deletes with 204, and
    // the branch is gone afterwards.
    json().queryParam("expectedHash", start).delete("/trees/branch/delete-a").then().statusCode(409);
    json().queryParam("expectedHash", head("delete-a")).delete("/trees/branch/delete-a").then().statusCode(204);
    json().get("/trees/tree/delete-a").then().statusCode(404);
  }

  @Test
  void commitPutsAndDeletesKeepingContentIds() {
    String start = branch("commit-a", "main");
    commit("commit-a", "add", put("k.one", table("1")), put("k.two", table("2")));
    String id = json().queryParam("ref", "commit-a").get("/contents/k.one").then().extract().path("id");
    // Replacing k.one keeps its content id while its metadata changes to 1b. Deleting k.two makes
    // it answer 404.
    commit("commit-a", "change", put("k.one", table("1b")), delete("k.two"));
    json().queryParam("ref", "commit-a").get("/contents/k.one").then()
        .body("id", equalTo(id)).body("metadataLocation", equalTo("1b"));
    json().queryParam("ref", "commit-a").get("/contents/k.two").then().statusCode(404);
    // An empty commit with a stale expected hash gives 409. commitMeta without a message gives
    // 400.
    json().queryParam("expectedHash", start)
        .body("{\"commitMeta\":{\"message\":\"stale\"},\"operations\":[]}")
        .post("/trees/branch/commit-a/commit").then().statusCode(409);
    json().body("{\"commitMeta\":{},\"operations\":[]}")
        .post("/trees/branch/commit-a/commit").then().statusCode(400);
  }

  @Test
  void entriesAtHashWithNamespaceDepthAndFilter() {
    branch("entries-a", "main");
    String first = commit("entries-a", "one", put("e.x.t1", table("1")));
    commit("entries-a", "two", put("e.x.t2", table("2")), put("e.t3", "{\"type\":\"DELTA_LAKE_TABLE\"}"));
    // At the first commit, only e.x.t1 exists, so there is one entry.
    json().queryParam("hashOnRef", first).get("/trees/tree/entries-a/entries").then()
        .body("entries", hasSize(1));
    // With namespaceDepth 2, keys are cut to two elements. e.x.t1 and e.x.t2 fold into one
    // NAMESPACE entry e.x, and e.t3 keeps its own type, listed first in key order.
    json().queryParam("namespaceDepth", 2).get("/trees/tree/entries-a/entries").then()
        .body("entries.name.elements", contains(contains("e", "t3"), contains("e", "x")))
        .body("entries.type", contains("DELTA_LAKE_TABLE", "NAMESPACE"));
    // The type filter keeps the two Iceberg tables and drops e.t3.
    json().queryParam("filter", "type=ICEBERG_TABLE").get("/trees/tree/entries-a/entries").then()
        .body("entries", hasSize(2)).body("entries.type", everyItem(equalTo("ICEBERG_TABLE")));
  }

  @Test
  void multipleContents() {
    branch("contents-a", "main");
    commit("contents-a", "add", put("m.a", table("a")), put("m.b", table("b")));
    // m.zz doesn't exist and is left out of the answer. The whole call doesn't fail.
    json().queryParam("ref", "contents-a")
        .body("{\"requestedKeys\":[{\"elements\":[\"m\",\"a\"]},{\"elements\":[\"m\",\"zz\"]}]}")
        .post("/contents").then().statusCode(200)
        .body("contents.key.elements", contains(contains("m", "a")));
  }

  @Test
  void commitLogBoundedFilteredAndPaged() {
    branch("log-a", "main");
    String one = commit("log-a", "one", put("g.t", table("1")));
    String two = commit("log-a", "two", put("g.t", table("2")));
    String three = commit("log-a", "three", put("g.t", table("3")));
    // The log runs newest first. With fetch=ALL, each entry also carries its parent hash and its
    // operations.
    json().queryParam("fetch", "ALL").get("/trees/tree/log-a/log").then()
        .body("logEntries.commitMeta.message", contains("three", "two", "one"))
        .body("logEntries[0].parentCommitHash", equalTo(two))
        .body("logEntries[0].operations[0].type", equalTo("PUT"));
    // Both bounds are included: from two down to one gives exactly two and one.
    json().queryParam("youngestHash", two).queryParam("oldestHashLimit", one)
        .get("/trees/tree/log-a/log").then().body("logEntries.commitMeta.hash", contains(two, one));
    // The message regex ^t matches three and two but not one.
    json().queryParam("filter", "message~^t").get("/trees/tree/log-a/log").then()
        .body("logEntries.commitMeta.message", contains("three", "two"));
    // With two per page, page one holds three and two. Its token is one, the next hash to read, so
    // the second page holds one and hasMore turns false.
    json().queryParam("maxRecords", 2).get("/trees/tree/log-a/log").then()
        .body("logEntries.commitMeta.hash", contains(three, two))
        .body("hasMore", equalTo(true)).body("token", equalTo(one));
    json().queryParam("maxRecords", 2).queryParam("pageToken", one).get("/trees/tree/log-a/log").then()
        .body("logEntries.commitMeta.hash", contains(one)).body("hasMore", equalTo(false));
  }

  @Test
  void mergeAppliesCommitsSinceCommonAncestor() {
    branch("merge-t", "main");
    commit("merge-t", "base", put("mg.a", table("base")));
    branch("merge-s", "merge-t");
    commit("merge-s", "s1", put("mg.b", table("s1")));
    commit("merge-s", "s2", put("mg.c", table("s2")));
    // Squashes s1 and s2 into a single commit, "squashed", on top of base. resultantTargetHash
    // equals merge-t's new head.
    json().queryParam("expectedHash", head("merge-t"))
        .body("{\"fromRefName\":\"merge-s\",\"keepIndividualCommits\":false,\"message\":\"squashed\"}")
        .post("/trees/branch/merge-t/merge").then().statusCode(200)
        .body("wasApplied", equalTo(true)).body("resultantTargetHash", equalTo(head("merge-t")));
    json().get("/trees/tree/merge-t/log").then()
        .body("logEntries.commitMeta.message", contains("squashed", "base"));
    json().queryParam("ref", "merge-t").get("/contents/mg.c").then().statusCode(200);
    // The second squash merge carries only what changed on merge-s since the first merge. The new
    // commit's operations name mg.b alone.
    commit("merge-s", "s3", put("mg.b", table("s3")));
    json().body("{\"fromRefName\":\"merge-s\",\"keepIndividualCommits\":false,\"message\":\"again\"}")
        .post("/trees/branch/merge-t/merge").then().statusCode(200).body("wasApplied", equalTo(true));
    json().queryParam("fetch", "ALL").get("/trees/tree/merge-t/log").then()
        .body("logEntries.commitMeta.message", contains("again", "squashed", "base"))
        .body("logEntries[0].operations.key.elements", contains(contains("mg", "b")));
    commit("merge-t", "t1", put("mg.d", table("t1")));
    // Merging the other way adds only t1 to merge-s, on top of s3, s2, s1 and base. Neither squash
    // commit is copied.
    json().body("{\"fromRefName\":\"merge-t\"}").post("/trees/branch/merge-s/merge").then().statusCode(200);
    json().get("/trees/tree/merge-s/log").then()
        .body("logEntries.commitMeta.message", contains("t1", "s3", "s2", "s1", "base"));
    // merge-s now holds nothing merge-t lacks, so the merge succeeds with nothing applied.
    json().body("{\"fromRefName\":\"merge-s\"}").post("/trees/branch/merge-t/merge").then().statusCode(200)
        .body("wasApplied", equalTo(false));
    branch("merge-f", "main");
    // merge-f takes merge-s's changes as one squash. A later merge from merge-t then brings t2's
    // change of mg.d on top.
    json().body("{\"fromRefName\":\"merge-s\",\"keepIndividualCommits\":false}")
        .post("/trees/branch/merge-f/merge").then().statusCode(200);
    commit("merge-t", "t2", put("mg.d", table("t2")));
    json().body("{\"fromRefName\":\"merge-t\"}").post("/trees/branch/merge-f/merge").then().statusCode(200);
    json().queryParam("ref", "merge-f").get("/contents/mg.d").then().body("metadataLocation", equalTo("t2"));
  }

  @Test
  void mergeConflictAndKeyMergeBehaviors() {
    branch("conflict-t", "main");
    commit("conflict-t", "base", put("cf.a", table("base")));
    branch("conflict-s", "conflict-t");
    commit("conflict-s", "source", put("cf.a", table("source")));
    commit("conflict-t", "target", put("cf.a", table("target")));
    String merge = "{\"fromRefName\":\"conflict-s\"";
    // Both branches changed cf.a since base, so a plain merge gives 409 and names the key. With
    // returnConflictAsResult, the same conflict comes back as a 200 result marked unsuccessful.
    json().body(merge + "}").post("/trees/branch/conflict-t/merge").then().statusCode(409)
        .body("message", containsString("cf.a"));
    json().body(merge + ",\"returnConflictAsResult\":true,\"fetchAdditionalInfo\":true}")
        .post("/trees/branch/conflict-t/merge").then().statusCode(200)
        .body("wasSuccessful", equalTo(false)).body("details[0].conflict", equalTo(true));
    String targetHead = head("conflict-t");
    // A key merge mode without a behavior still conflicts.
    json().body(merge + ",\"keyMergeModes\":[{\"key\":{\"elements\":[\"cf\",\"a\"]}}]}")
        .post("/trees/branch/conflict-t/merge").then().statusCode(409);
    // A dry run with FORCE as the default succeeds without applying anything, so the head stays at
    // targetHead.
    json().body(merge + ",\"defaultKeyMergeMode\":\"FORCE\",\"dryRun\":true}")
        .post("/trees/branch/conflict-t/merge").then().statusCode(200).body("wasApplied", equalTo(false));
    json().get("/trees/tree/conflict-t").then().body("hash", equalTo(targetHead));
    // FORCE on cf.a takes the source's value. Merging back into conflict-s then succeeds, and cf.a
    // stays "source" there.
    json().body(merge + ",\"keyMergeModes\":[{\"key\":{\"elements\":[\"cf\",\"a\"]},\"mergeBehavior\":\"FORCE\"}]}")
        .post("/trees/branch/conflict-t/merge").then().statusCode(200);
    json().queryParam("ref", "conflict-t").get("/contents/cf.a").then().body("metadataLocation", equalTo("source"));
    json().body("{\"fromRefName\":\"conflict-t\"}").post("/trees/branch/conflict-s/merge").then().statusCode(200);
    json().queryParam("ref", "conflict-s").get("/contents/cf.a").then().body("metadataLocation", equalTo("source"));
  }

  @Test
  void transplantListedCommits() {
    branch("tp-t", "main");
    branch("tp-s", "main");
    commit("tp-s", "skip", put("tp.a", table("a")));
    String wanted = commit("tp-s", "wanted", put("tp.b", table("b")));
    // Copies only the wanted commit onto tp-t, so tp-t gets tp.b without tp.a from the skipped
    // commit.
    json().queryParam("expectedHash", head("tp-t"))
        .body("{\"fromRefName\":\"tp-s\",\"hashesToTransplant\":[\"" + wanted + "\"]}")
        .post("/trees/branch/tp-t/transplant").then().statusCode(200).body("wasApplied", equalTo(true));
    json().get("/trees/tree/tp-t/entries").then()
        .body("entries.name.elements", contains(contains("tp", "b")));
    // wanted isn't in main's history, so naming main as the source gives 404.
    json().body("{\"fromRefName\":\"main\",\"hashesToTransplant\":[\"" + wanted + "\"]}")
        .post("/trees/branch/tp-t/transplant").then().statusCode(404);
  }

  @Test
  void diffBetweenReferences() {
    branch("diff-a", "main");
    commit("diff-a", "base", put("df.same", table("s")), put("df.changed", table("1")));
    branch("diff-b", "diff-a");
    commit("diff-b", "b", put("df.changed", table("2")), put("df.added", table("n")));
    // Only changed keys appear, sorted by key, so df.same is left out. The added key has no from
    // value, and df.changed goes from 1 to 2.
    json().get("/diffs/diff-a...diff-b").then().statusCode(200)
        .body("diffs.key.elements", contains(contains("df", "added"), contains("df", "changed")))
        .body("diffs[0].from", nullValue()).body("diffs[0].to", notNullValue())
        .body("diffs[1].from.metadataLocation", equalTo("1")).body("diffs[1].to.metadataLocation", not("1"));
  }
}
