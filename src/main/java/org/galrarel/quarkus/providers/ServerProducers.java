package org.galrarel.quarkus.providers;

import com.mongodb.client.MongoClient;
import io.agroal.api.AgroalDataSource;
import io.quarkus.runtime.StartupEvent;
import io.quarkus.security.identity.SecurityIdentity;
import java.security.Principal;
import java.util.function.Supplier;
import java.util.stream.StreamSupport;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.authz.RuleAuthorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.StorageVersionStore;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.storage.DynamoStorage;
import org.galrarel.versioned.storage.InMemoryStorage;
import org.galrarel.versioned.storage.JdbcStorage;
import org.galrarel.versioned.storage.MongoStorage;
import org.galrarel.versioned.storage.Storage;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/** Produces what the services are built from. */
public class ServerProducers {

  /** The stores that {@code galrarel.version.store.type} chooses from. */
  public enum StoreType {
    IN_MEMORY,
    MONGO,
    DYNAMO,
    JDBC
  }

  @Produces
  @Singleton
  public ServerConfig serverConfig(
      @ConfigProperty(name = "galrarel.server.default-branch", defaultValue = "main") String defaultBranch) {
    // ServerConfig has a single method, so this lambda supplies the default branch.
    return () -> defaultBranch;
  }

  /**
   * The version store on the chosen storage, with the default branch created if it is missing. The
   * database clients are looked up only for the store that uses them.
   */
  @Produces
  @Singleton
  public VersionStore versionStore(
      @ConfigProperty(name = "galrarel.version.store.type", defaultValue = "IN_MEMORY") StoreType type,
      @ConfigProperty(name = "quarkus.mongodb.database", defaultValue = "galrarel") String mongoDatabase,
      QuarkusVersionStoreAdvancedConfig advanced,
      ServerConfig config,
      Instance<MongoClient> mongo,
      Instance<DynamoDbClient> dynamo,
      Instance<AgroalDataSource> dataSource)
      throws NessieNotFoundException {
    String repo = advanced.getRepositoryId();
    // A switch expression over the enum has no default, so a new StoreType fails to compile until
    // it gets a case here.
    Storage storage =
        switch (type) {
          case IN_MEMORY -> new InMemoryStorage();
          // The client is fetched only inside its own case, so the other stores need no MongoDB
          // client bean.
          case MONGO -> new MongoStorage(mongo.get().getDatabase(mongoDatabase), repo);
          case DYNAMO -> new DynamoStorage(dynamo.get(), repo);
          // A blank catalog or schema becomes null, and other values are stripped.
          case JDBC -> new JdbcStorage(dataSource.get(), unlessBlank(advanced.getJdbcCatalog()),
              unlessBlank(advanced.getJdbcSchema()), repo);
        };
    VersionStore store =
        new StorageVersionStore(storage, advanced.getCommitRetries(), advanced.getCommitTimeout());
    try {
      // Throws NessieNotFoundException when the default branch is missing.
      store.toRef(config.getDefaultBranch());
    } catch (NessieNotFoundException missing) {
      // A conflict means the branch appeared between the lookup and this create, so it is ignored.
      try {
        // The new branch starts at noAncestorHash, so it begins empty.
        store.create(new BranchName(config.getDefaultBranch()), store.noAncestorHash());
      } catch (NessieConflictException createdMeanwhile) {
        // another server created it first
      }
    }
    return store;
  }

  private static String unlessBlank(String value) {
    // "  s " gives "s", while " " and null give null.
    return value == null || value.isBlank() ? null : value.strip();
  }

  /** Builds the version store at start, so that the default branch exists from the first start. */
  void onStart(@Observes StartupEvent event, VersionStore store) {
    // Injecting the store already builds it; this call only touches it.
    store.noAncestorHash();
  }

  /**
   * Allows every check unless {@code galrarel.server.authorization.enabled} is on; then a check
   * passes only when one of the rules {@code galrarel.server.authorization.rules.<id>} allows it.
   */
  @Produces
  @Singleton
  public Authorizer authorizer(
      @ConfigProperty(name = "galrarel.server.authorization.enabled", defaultValue = "false")
          boolean enabled,
      Config settings) {
    // Authorization off: every check passes and checkAndThrow never throws.
    if (!enabled) {
      return context -> new BatchAccessChecker(check -> true);
    }
    // The trailing dot keeps only the properties below rules, not one named "rules" itself.
    String prefix = "galrarel.server.authorization.rules.";
    // Only rule values are passed; the ids after the prefix are dropped.
    return new RuleAuthorizer(
        StreamSupport.stream(settings.getPropertyNames().spliterator(), false)
            .filter(name -> name.startsWith(prefix))
            .map(name -> settings.getValue(name, String.class))
            .toList());
  }

  /** The caller's principal, or null when the call is anonymous. */
  @Produces
  public Supplier<Principal> principal(SecurityIdentity identity) {
    // The identity is read on each get(), not once when the supplier is made.
    return () -> identity.isAnonymous() ? null : identity.getPrincipal();
  }
}
