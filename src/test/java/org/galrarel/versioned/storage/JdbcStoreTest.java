package org.galrarel.versioned.storage;

import io.agroal.api.AgroalDataSource;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import javax.inject.Inject;

/** Runs on the PostgreSQL that .ci/run starts (the URL is in application.properties), in a schema. */
@QuarkusTest
@TestProfile(JdbcStoreTest.Profile.class)
class JdbcStoreTest extends PersistentStoreTestBase {
  @Inject AgroalDataSource dataSource;

  @Override
  Storage storage(String repositoryId) {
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
