/*
 * Runs the shared persistent-store tests with the server on the JDBC store, and checks that
 * readiness reports the default data source.
 */
package org.galrarel.versioned.storage;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.hasItem;

import io.agroal.api.AgroalDataSource;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import javax.inject.Inject;
import org.junit.jupiter.api.Test;

/** Runs on the PostgreSQL that .ci/run starts (the URL is in application.properties), in a schema. */
@QuarkusTest
@TestProfile(JdbcStoreTest.Profile.class)
class JdbcStoreTest extends PersistentStoreTestBase {
  @Inject AgroalDataSource dataSource;

  @Test
  void readinessChecksTheDataSource() {
    // checks is a list, so the path gathers the '<default>' entry of each check's data and passes
    // if any of them is UP.
    given().get("/q/health/ready").then().statusCode(200)
        .body("checks.data.'<default>'", hasItem("UP"));
  }

  @Override
  Storage storage(String repositoryId) {
    // The schema has to match tx.jdbc.schema in the profile, or this storage would read other
    // tables than the server.
    return new JdbcStorage(dataSource, null, "galrarel_test", repositoryId);
  }

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("galrarel.version.store.type", "JDBC",
          "galrarel.version.store.advanced.repository-id", "test-jdbc",
          "galrarel.version.store.advanced.tx.jdbc.schema", "galrarel_test");
    }
  }
}
