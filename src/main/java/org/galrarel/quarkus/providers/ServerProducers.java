package org.galrarel.quarkus.providers;

import io.quarkus.runtime.StartupEvent;
import io.quarkus.security.identity.SecurityIdentity;
import java.security.Principal;
import java.util.function.Supplier;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.error.NessieConflictException;
import org.galrarel.error.NessieNotFoundException;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.BranchName;
import org.galrarel.versioned.StorageVersionStore;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.storage.InMemoryStorage;
import org.galrarel.versioned.storage.Storage;

/** Produces what the services are built from. */
public class ServerProducers {

  /** The stores that {@code galrarel.version.store.type} chooses from. */
  public enum StoreType {
    IN_MEMORY
  }

  @Produces
  @Singleton
  public ServerConfig serverConfig(
      @ConfigProperty(name = "galrarel.server.default-branch", defaultValue = "main") String defaultBranch) {
    return () -> defaultBranch;
  }

  /** The version store on the chosen storage, with the default branch created if it is missing. */
  @Produces
  @Singleton
  public VersionStore versionStore(
      @ConfigProperty(name = "galrarel.version.store.type", defaultValue = "IN_MEMORY") StoreType type,
      QuarkusVersionStoreAdvancedConfig advanced,
      ServerConfig config)
      throws NessieNotFoundException {
    Storage storage = new InMemoryStorage();
    VersionStore store =
        new StorageVersionStore(storage, advanced.getCommitRetries(), advanced.getCommitTimeout());
    try {
      store.toRef(config.getDefaultBranch());
    } catch (NessieNotFoundException missing) {
      try {
        store.create(new BranchName(config.getDefaultBranch()), store.noAncestorHash());
      } catch (NessieConflictException createdMeanwhile) {
        // another server created it first
      }
    }
    return store;
  }

  /** Builds the version store at start, so that the default branch exists from the first start. */
  void onStart(@Observes StartupEvent event, VersionStore store) {
    store.noAncestorHash();
  }

  @Produces
  @Singleton
  public Authorizer authorizer() {
    return context -> new BatchAccessChecker(check -> true);
  }

  /** The caller's principal, or null when the call is anonymous. */
  @Produces
  public Supplier<Principal> principal(SecurityIdentity identity) {
    return () -> identity.isAnonymous() ? null : identity.getPrincipal();
  }
}
