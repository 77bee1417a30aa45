/*
 * Checks, over the REST API and through storages opened directly on the same database, that a
 * store keeps commits across a restart, separates repositories by id and settles racing reference
 * updates. Subclasses choose the store by test profile and supply storage(repositoryId); branch
 * and repository names carry System.nanoTime() because data outlives each test.
 */
package org.galrarel.versioned.storage;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.stream.IntStream;
import javax.inject.Inject;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.ContentKey;
import org.galrarel.model.IcebergTable;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.StorageVersionStore;
import org.galrarel.versioned.VersionStore;
import org.junit.jupiter.api.Test;

/** The jobs of a persistent store, run against the server started on it by a subclass's profile. */
abstract class PersistentStoreTestBase {
  @Inject QuarkusVersionStoreAdvancedConfig advanced;

  /** A storage on the server's database, as a restarted server or another repository id has it. */
  abstract Storage storage(String repositoryId);

  private VersionStore store(String repositoryId) {
    // A fresh storage each call, so reads show what is persisted, not state held in the server's
    // own store.
    return new StorageVersionStore(storage(repositoryId), 0, 1000);
  }

  private static String newBranch() {
    String name = "b" + System.nanoTime();
    given().contentType("application/json").queryParam("sourceRefName", "main")
        .body(Map.of("type", "BRANCH", "name", name))
        .post("/api/v1/trees/tree").then().statusCode(200);
    return name;
  }

  private static int commit(String branch, String message) {
    return given().contentType("application/json")
        .body("""
            {"commitMeta": {"message": "%s"}, "operations": [{"type": "PUT",
             "key": {"elements": ["db", "t1"]}, "content": {"type": "ICEBERG_TABLE",
             "metadataLocation": "s3://b/%s.json", "snapshotId": 1}}]}""".formatted(message, message))
        .post("/api/v1/trees/branch/" + branch + "/commit").statusCode();
  }

  @Test
  void commitIsReadBackAndLogged() throws Exception {
    String branch = newBranch();
    assertEquals(200, commit(branch, "add-t1"));
    given().get("/api/v1/contents/db.t1?ref=" + branch).then().statusCode(200)
        .body("metadataLocation", equalTo("s3://b/add-t1.json"));
    given().get("/api/v1/trees/tree/" + branch + "/log").then().statusCode(200)
        .body("logEntries.commitMeta.message", equalTo(List.of("add-t1")));
    // The newest ref-log entry is expected first, and it must be this branch's commit.
    var newest = store(advanced.getRepositoryId()).getRefLog(null).findFirst().orElseThrow();
    assertEquals(List.of(branch, "COMMIT"), List.of(newest.refName(), newest.operation()));
  }

  @Test
  void dataOutlivesRestartInItsOwnRepository() throws Exception {
    String branch = newBranch();
    assertEquals(200, commit(branch, "kept"));
    VersionStore restarted = store(advanced.getRepositoryId());
    ContentKey key = ContentKey.of("db", "t1");
    var content = restarted.getValues(restarted.toRef(branch).hash(), List.of(key)).get(key);
    assertEquals("s3://b/kept.json", ((IcebergTable) content).metadataLocation());

    // A new repository id on the same database must not see the branch, and creating that name
    // there must leave the server's branch and log as they were.
    VersionStore other = store("other-" + System.nanoTime());
    assertThrows(NessieReferenceNotFoundException.class, () -> other.toRef(branch));
    other.create(new BranchName(branch), other.noAncestorHash());
    given().get("/api/v1/trees/tree/" + branch + "/log").then().statusCode(200)
        .body("logEntries.commitMeta.message", equalTo(List.of("kept")));
  }

  @Test
  void referenceUpdateThatLosesARaceIsRefusedOrRetried() throws Exception {
    Storage a = storage(advanced.getRepositoryId());
    Storage b = storage(advanced.getRepositoryId());
    String name = "race" + System.nanoTime();
    // A null expected value means the name must not exist yet, so a's create wins and b's fails;
    // afterwards a swap or delete succeeds only from the current value, so a's stale x is refused.
    assertTrue(a.compareAndSet(name, null, "x"));
    assertFalse(b.compareAndSet(name, null, "y"));
    assertTrue(b.compareAndSet(name, "x", "y"));
    assertFalse(a.compareAndSet(name, "x", "z"));
    assertFalse(a.compareAndSet(name, "x", null));
    assertEquals("y", a.ref(name));
    // Setting null from the current value deletes the name, so it drops out of refs().
    assertTrue(a.compareAndSet(name, "y", null));
    assertFalse(a.refs().containsKey(name));

    String branch = newBranch();
    var pool = Executors.newFixedThreadPool(6);
    // All six concurrent commits to one branch must return 200 and land in the log, so a commit
    // whose reference update loses must be retried, not rejected.
    var commits = IntStream.range(0, 6)
        .mapToObj(i -> CompletableFuture.supplyAsync(() -> commit(branch, "c" + i), pool)).toList();
    assertEquals(List.of(200, 200, 200, 200, 200, 200), commits.stream().map(CompletableFuture::join).toList());
    pool.shutdown();
    given().get("/api/v1/trees/tree/" + branch + "/log").then().body("logEntries", hasSize(6));
  }
}
