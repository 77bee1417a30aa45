/*
 * Reads the advanced version store settings from a SmallRyeConfig into fields and exposes them
 * through getters. The mapping constructor reads each property in a fixed sequence, using the
 * context's shared StringBuilder, which holds this mapping's prefix. For each one it appends a
 * separator and the property name, looks the value up with the converter registered for the
 * matching getter, stores it, and truncates the builder back to the prefix. Lookup failures go to
 * the context as reported problems rather than exceptions, so one bad property does not stop the
 * rest from being read.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.Converter;

public class QuarkusVersionStoreAdvancedConfig_2046813893Impl implements ConfigMappingObject,QuarkusVersionStoreAdvancedConfig {
    /**
     * Each field keeps its Java default (zero, 0.0f or null) when its lookup fails or when the
     * no-argument constructor is used.
     */
    private int parentsPerRefLogEntry;
    private int attachmentKeysBatchSize;
    private String jdbcCatalog;
    private String jdbcSchema;
    private int referencesSegmentSize;
    private int referencesSegmentPrefetch;
    private int referenceNamesBatchSize;
    private int refLogStripes;
    private int commitLogScanPrefetch;
    private long assumedWallClockDriftMicros;
    private int parentsPerCommit;
    private int keyListDistance;
    private int maxKeyListSize;
    private int maxKeyListEntitySize;
    private float keyListHashLoadFactor;
    private int keyListEntityPrefetch;
    private long commitTimeout;
    private int commitRetries;
    private long retryInitialSleepMillisLower;
    private long retryInitialSleepMillisUpper;
    private long retryMaxSleepMillis;
    private int batchSize;
    private String repositoryId;

    /**
     * Builds a mapping with every field at its default; no configuration is read.
     */
    public QuarkusVersionStoreAdvancedConfig_2046813893Impl() {
    }

    /**
     * Each of the 23 properties follows the same steps. The config and the converter are fetched
     * afresh from the context for every property.
     */
    public QuarkusVersionStoreAdvancedConfig_2046813893Impl(final ConfigMappingContext mc) {
        SmallRyeConfig config;
        String propertyName;
        Converter converter;
        // The builder is owned by the context and already holds this mapping's prefix. nameLen
        // records its length so that each property name can be built on top of it and then cut
        // back.
        final StringBuilder b = mc.getStringBuilder();
        int nameLen = b.length();
        // A dot is added only after a non-empty prefix. With prefix a.b the first name is
        // a.b.parent-per-reflog-entry; with an empty prefix it is just parent-per-reflog-entry.
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("parent-per-reflog-entry");
        config = mc.getConfig();
        propertyName = b.toString();
        // The converter is keyed by the interface and by the getter's name as a string, so
        // renaming a getter needs the same change here.
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerRefLogEntry");
        try {
            // The boxed result is unboxed to int. A null from the converter would raise a
            // NullPointerException, which the catch below reports like any other failure.
            this.parentsPerRefLogEntry = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            // Reporting instead of throwing leaves this field at its default and moves on, so
            // every faulty property in the mapping can be collected in one pass.
            mc.reportProblem(e);
        }
        // Truncating back to the prefix before the next name is required. Without it, the next
        // property would be looked up as parent-per-reflog-entry.attachment-keys-batch-size under
        // the prefix.
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("attachment-keys-batch-size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAttachmentKeysBatchSize");
        try {
            this.attachmentKeysBatchSize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // A dotted name is appended as one piece, so the property sits several levels below the
        // prefix, for example a.b.tx.jdbc.catalog for prefix a.b.
        b.append("tx.jdbc.catalog");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcCatalog");
        try {
            // MicroProfile Config getValue throws NoSuchElementException for a missing property.
            // As a RuntimeException it is reported, and jdbcCatalog stays null.
            this.jdbcCatalog = (String) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("tx.jdbc.schema");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcSchema");
        try {
            this.jdbcSchema = (String) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("references.segment.size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentSize");
        try {
            this.referencesSegmentSize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("references.segment.prefetch");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentPrefetch");
        try {
            this.referencesSegmentPrefetch = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("reference-names.batch.size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferenceNamesBatchSize");
        try {
            this.referenceNamesBatchSize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("ref-log.stripes");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRefLogStripes");
        try {
            this.refLogStripes = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-log.scan-prefetch");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitLogScanPrefetch");
        try {
            this.commitLogScanPrefetch = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("assumed-wall-clock-drift-micros");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAssumedWallClockDriftMicros");
        try {
            // Unboxed to long, so the converter for this getter must produce a Long. Any other
            // type fails the cast with a ClassCastException, which is reported.
            this.assumedWallClockDriftMicros = (long) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("parent-per-commit");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerCommit");
        try {
            this.parentsPerCommit = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-distance");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListDistance");
        try {
            this.keyListDistance = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("max-key-list-size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListSize");
        try {
            this.maxKeyListSize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("max-key-list-entity-size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListEntitySize");
        try {
            this.maxKeyListEntitySize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-hash-load-factor");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListHashLoadFactor");
        try {
            // Unboxed to float; the value is stored with no range check here.
            this.keyListHashLoadFactor = (float) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-entity-prefetch");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListEntityPrefetch");
        try {
            this.keyListEntityPrefetch = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-timeout");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitTimeout");
        try {
            // Stored as the converter yields it; no unit is applied at this point.
            this.commitTimeout = (long) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-retries");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitRetries");
        try {
            this.commitRetries = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // The lower and upper initial sleep bounds are read independently. Nothing here relates
        // them to each other or to the maximum sleep read next.
        b.append("retry.initial-sleep.millis-lower");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisLower");
        try {
            this.retryInitialSleepMillisLower = (long) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("retry.initial-sleep.millis-upper");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisUpper");
        try {
            this.retryInitialSleepMillisUpper = (long) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("retry.max-sleep.millis");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryMaxSleepMillis");
        try {
            this.retryMaxSleepMillis = (long) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // Another nested name under tx, alongside the catalog and schema keys.
        b.append("tx.batch-size");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getBatchSize");
        try {
            this.batchSize = (int) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("repository-id");
        config = mc.getConfig();
        propertyName = b.toString();
        converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRepositoryId");
        try {
            // The last property. The same missing-value and conversion rules apply, so
            // repositoryId is left null on failure.
            this.repositoryId = (String) config.getValue(propertyName, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Leaves the builder exactly as the caller passed it, holding only the prefix, for
        // whatever mapping is read next.
        b.setLength(nameLen);
    }

    /**
     * No member of this mapping is optional, so there is nothing to fill. The builder's length is
     * read and discarded, and no state changes.
     */
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder().length();
    }

    /**
     * Getters return what the mapping constructor stored, with no further lookup or conversion on
     * each call.
     */
    public int getParentsPerRefLogEntry() {
        return this.parentsPerRefLogEntry;
    }

    public int getAttachmentKeysBatchSize() {
        return this.attachmentKeysBatchSize;
    }

    public String getJdbcCatalog() {
        return this.jdbcCatalog;
    }

    public String getJdbcSchema() {
        return this.jdbcSchema;
    }

    public int getReferencesSegmentSize() {
        return this.referencesSegmentSize;
    }

    public int getReferencesSegmentPrefetch() {
        return this.referencesSegmentPrefetch;
    }

    public int getReferenceNamesBatchSize() {
        return this.referenceNamesBatchSize;
    }

    public int getRefLogStripes() {
        return this.refLogStripes;
    }

    public int getCommitLogScanPrefetch() {
        return this.commitLogScanPrefetch;
    }

    public long getAssumedWallClockDriftMicros() {
        return this.assumedWallClockDriftMicros;
    }

    public int getParentsPerCommit() {
        return this.parentsPerCommit;
    }

    public int getKeyListDistance() {
        return this.keyListDistance;
    }

    public int getMaxKeyListSize() {
        return this.maxKeyListSize;
    }

    public int getMaxKeyListEntitySize() {
        return this.maxKeyListEntitySize;
    }

    /**
     * Returns 0.0f if the load factor was never read.
     */
    public float getKeyListHashLoadFactor() {
        return this.keyListHashLoadFactor;
    }

    public int getKeyListEntityPrefetch() {
        return this.keyListEntityPrefetch;
    }

    public long getCommitTimeout() {
        return this.commitTimeout;
    }

    public int getCommitRetries() {
        return this.commitRetries;
    }

    public long getRetryInitialSleepMillisLower() {
        return this.retryInitialSleepMillisLower;
    }

    public long getRetryInitialSleepMillisUpper() {
        return this.retryInitialSleepMillisUpper;
    }

    public long getRetryMaxSleepMillis() {
        return this.retryMaxSleepMillis;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    /**
     * Null when the repository-id lookup was reported as a problem, or when the no-argument
     * constructor built this object.
     */
    public String getRepositoryId() {
        return this.repositoryId;
    }
}
