/*
 * Runs the shared persistent-store tests with the server on the DYNAMO store; storages for the
 * base class are built on the injected DynamoDB client.
 */
package org.galrarel.versioned.storage;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import javax.inject.Inject;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/** Runs on the DynamoDB stand-in that .ci/run starts (the endpoint is in application.properties). */
@QuarkusTest
@TestProfile(DynamoStoreTest.Profile.class)
class DynamoStoreTest extends PersistentStoreTestBase {
  @Inject DynamoDbClient client;

  @Override
  Storage storage(String repositoryId) {
    return new DynamoStorage(client, repositoryId);
  }

  public static class Profile implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      // The repository id set here is what the base class's advanced config returns, so its direct
      // storages read the server's data.
      return Map.of("galrarel.version.store.type", "DYNAMO",
          "galrarel.version.store.advanced.repository-id", "test-dynamo");
    }
  }
}
