/*
 * Maps each setting under the prefix to a typed getter through SmallRye Config. @WithName gives
 * the property suffix, and @WithDefault gives the value used when the property is unset. For
 * example, galrarel.version.store.advanced.commit-retries=10 makes getCommitRetries return 10
 * instead of 100. ServerProducers reads this mapping when it builds the version store.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

/**
 * The version store's advanced settings, under {@code galrarel.version.store.advanced}. The stores
 * read the repository id, the commit retries and timeout, and the JDBC catalog and schema; the
 * other properties keep their defaults. A blank catalog or schema (the default) means none.
 */
@ConfigMapping(prefix = "galrarel.version.store.advanced")
public interface QuarkusVersionStoreAdvancedConfig {
  @WithName("parent-per-reflog-entry")
  @WithDefault("20")
  int getParentsPerRefLogEntry();

  @WithName("attachment-keys-batch-size")
  @WithDefault("100")
  int getAttachmentKeysBatchSize();

  /**
   * The default is a single space. ServerProducers.unlessBlank turns any blank value into null and
   * strips surrounding spaces from any other value.
   */
  @WithName("tx.jdbc.catalog")
  @WithDefault(" ")
  String getJdbcCatalog();

  /**
   * Same handling as the catalog: a blank value reaches JdbcStorage as null.
   */
  @WithName("tx.jdbc.schema")
  @WithDefault(" ")
  String getJdbcSchema();

  @WithName("references.segment.size")
  @WithDefault("250")
  int getReferencesSegmentSize();

  @WithName("references.segment.prefetch")
  @WithDefault("1")
  int getReferencesSegmentPrefetch();

  @WithName("reference-names.batch.size")
  @WithDefault("25")
  int getReferenceNamesBatchSize();

  @WithName("ref-log.stripes")
  @WithDefault("8")
  int getRefLogStripes();

  @WithName("commit-log.scan-prefetch")
  @WithDefault("25")
  int getCommitLogScanPrefetch();

  /**
   * The default of 5000000 microseconds equals 5 seconds.
   */
  @WithName("assumed-wall-clock-drift-micros")
  @WithDefault("5000000")
  long getAssumedWallClockDriftMicros();

  @WithName("parent-per-commit")
  @WithDefault("20")
  int getParentsPerCommit();

  @WithName("key-list-distance")
  @WithDefault("20")
  int getKeyListDistance();

  @WithName("max-key-list-size")
  @WithDefault("250000")
  int getMaxKeyListSize();

  @WithName("max-key-list-entity-size")
  @WithDefault("1000000")
  int getMaxKeyListEntitySize();

  /**
   * A float setting, so values such as 0.65 are accepted.
   */
  @WithName("key-list-hash-load-factor")
  @WithDefault("0.65")
  float getKeyListHashLoadFactor();

  @WithName("key-list-entity-prefetch")
  @WithDefault("0")
  int getKeyListEntityPrefetch();

  /**
   * ServerProducers passes this value together with getCommitRetries to the StorageVersionStore
   * constructor.
   */
  @WithName("commit-timeout")
  @WithDefault("5000")
  long getCommitTimeout();

  @WithName("commit-retries")
  @WithDefault("100")
  int getCommitRetries();

  /**
   * The lower and upper bounds (5 and 25) bracket an initial sleep in milliseconds, and
   * retry.max-sleep.millis caps it at 75.
   */
  @WithName("retry.initial-sleep.millis-lower")
  @WithDefault("5")
  long getRetryInitialSleepMillisLower();

  @WithName("retry.initial-sleep.millis-upper")
  @WithDefault("25")
  long getRetryInitialSleepMillisUpper();

  @WithName("retry.max-sleep.millis")
  @WithDefault("75")
  long getRetryMaxSleepMillis();

  @WithName("tx.batch-size")
  @WithDefault("20")
  int getBatchSize();

  /**
   * ServerProducers passes this id to the Mongo, Dynamo and JDBC storages. The in-memory storage
   * does not receive it.
   */
  @WithName("repository-id")
  @WithDefault("default")
  String getRepositoryId();
}
