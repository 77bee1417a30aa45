package org.galrarel.quarkus.providers;

import io.quarkus.runtime.StartupEvent;
import io.quarkus.security.identity.SecurityIdentity;
import java.security.Principal;
import java.util.function.Supplier;
import java.util.stream.StreamSupport;
import javax.enterprise.event.Observes;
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
    if (!enabled) {
      return context -> new BatchAccessChecker(check -> true);
    }
    String prefix = "galrarel.server.authorization.rules.";
    return new RuleAuthorizer(
        StreamSupport.stream(settings.getPropertyNames().spliterator(), false)
            .filter(name -> name.startsWith(prefix))
            .map(name -> settings.getValue(name, String.class))
            .toList());
  }

  /** The caller's principal, or null when the call is anonymous. */
  @Produces
  public Supplier<Principal> principal(SecurityIdentity identity) {
    return () -> identity.isAnonymous() ? null : identity.getPrincipal();
  }
}
