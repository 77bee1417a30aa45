/*
 * Runs the shared persistent-store tests with the server on the MONGO store, against an in-memory
 * Mongo server the profile starts before the application and stops after it; the base class's
 * storages use the injected client's galrarel database.
 */
package org.galrarel.versioned.storage;

import com.mongodb.client.MongoClient;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

@QuarkusTest
@TestProfile(MongoStoreTest.Profile.class)
class MongoStoreTest extends PersistentStoreTestBase {
  @Inject MongoClient client;

  @Override
  Storage storage(String repositoryId) {
    return new MongoStorage(client.getDatabase("galrarel"), repositoryId);
  }

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("galrarel.version.store.type", "MONGO",
          "galrarel.version.store.advanced.repository-id", "test-mongo");
    }

    @Override
    public List<TestResourceEntry> testResources() {
      return List.of(new TestResourceEntry(InProcessMongo.class));
    }
  }

  /** Serves the Mongo protocol in-process for the test. */
  public static class InProcessMongo implements QuarkusTestResourceLifecycleManager {
    /**
     * MemoryBackend keeps the data in the heap, so it lasts only until stop shuts the server down.
     */
    private final MongoServer server = new MongoServer(new MemoryBackend());

    @Override
    public Map<String, String> start() {
      // Binds the server and returns its connection string as a config override, so the injected
      // client connects to it.
      return Map.of("quarkus.mongodb.connection-string", server.bindAndGetConnectionString());
    }

    @Override
    public void stop() {
      server.shutdown();
    }
  }
}
