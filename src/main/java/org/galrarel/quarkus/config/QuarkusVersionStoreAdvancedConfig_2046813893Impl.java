package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * Configuration mapping read once at construction. Each property name is built as the mapping
 * prefix plus a dot plus the property's own path.
 */
public class QuarkusVersionStoreAdvancedConfig_2046813893Impl implements ConfigMappingObject,QuarkusVersionStoreAdvancedConfig {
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

    public QuarkusVersionStoreAdvancedConfig_2046813893Impl() {
    }

    /**
     * When a property is missing or fails to convert, the problem is reported to the context and
     * the field keeps its Java default (0, 0.0f or null). The constructor still finishes, so
     * several errors can be collected in one pass.
     */
    public QuarkusVersionStoreAdvancedConfig_2046813893Impl(final ConfigMappingContext mc) {
        SmallRyeConfig smallRyeConfig_8;
        String string_8;
        Converter converter_8;
        SmallRyeConfig smallRyeConfig_9;
        String string_9;
        Converter converter_9;
        SmallRyeConfig smallRyeConfig_10;
        String string_10;
        Converter converter_10;
        SmallRyeConfig smallRyeConfig_11;
        String string_11;
        Converter converter_11;
        SmallRyeConfig smallRyeConfig_12;
        String string_12;
        Converter converter_12;
        SmallRyeConfig smallRyeConfig_13;
        String string_13;
        Converter converter_13;
        SmallRyeConfig smallRyeConfig_14;
        String string_14;
        Converter converter_14;
        SmallRyeConfig smallRyeConfig_15;
        String string_15;
        Converter converter_15;
        SmallRyeConfig smallRyeConfig_16;
        String string_16;
        Converter converter_16;
        SmallRyeConfig smallRyeConfig_17;
        String string_17;
        Converter converter_17;
        SmallRyeConfig smallRyeConfig_18;
        String string_18;
        Converter converter_18;
        SmallRyeConfig smallRyeConfig_19;
        String string_19;
        Converter converter_19;
        SmallRyeConfig smallRyeConfig_20;
        String string_20;
        Converter converter_20;
        SmallRyeConfig smallRyeConfig_21;
        String string_21;
        Converter converter_21;
        SmallRyeConfig smallRyeConfig_22;
        String string_22;
        Converter converter_22;
        SmallRyeConfig smallRyeConfig;
        String string;
        Converter converter;
        SmallRyeConfig smallRyeConfig_1;
        String string_1;
        Converter converter_1;
        SmallRyeConfig smallRyeConfig_2;
        String string_2;
        Converter converter_2;
        SmallRyeConfig smallRyeConfig_3;
        String string_3;
        Converter converter_3;
        SmallRyeConfig smallRyeConfig_4;
        String string_4;
        Converter converter_4;
        SmallRyeConfig smallRyeConfig_5;
        String string_5;
        Converter converter_5;
        SmallRyeConfig smallRyeConfig_6;
        String string_6;
        Converter converter_6;
        SmallRyeConfig smallRyeConfig_7;
        String string_7;
        Converter converter_7;
        final StringBuilder b;
        // The shared builder already holds the prefix. nameLen marks where it ends so the builder
        // can be cut back to it after each property.
        int nameLen = (b = mc.getStringBuilder()).length();
        // The dot is added only when a prefix exists. With an empty prefix the key is the bare
        // name, for example "commit-timeout" rather than ".commit-timeout".
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("parent-per-reflog-entry");
        smallRyeConfig = (SmallRyeConfig) mc.getConfig();
        string = b.toString();
        // The converter is looked up by interface method name, so renaming a getter means changing
        // this string as well.
        converter = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerRefLogEntry");
        try {
            // The cast unboxes the result. A null value here would throw NullPointerException,
            // which is caught and reported.
            this.parentsPerRefLogEntry = (int) ((SmallRyeConfig) smallRyeConfig).getValue(string, converter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // The builder is cut back to the prefix before the next name is appended. Without this,
        // names would pile up, for example "p.parent-per-reflog-entry.attachment-keys-batch-size".
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("attachment-keys-batch-size");
        smallRyeConfig_1 = (SmallRyeConfig) mc.getConfig();
        string_1 = b.toString();
        converter_1 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAttachmentKeysBatchSize");
        try {
            this.attachmentKeysBatchSize = (int) ((SmallRyeConfig) smallRyeConfig_1).getValue(string_1, converter_1);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // Nested keys such as "tx.jdbc.catalog" are plain dotted suffixes under the same prefix,
        // not a separate mapping object.
        b.append("tx.jdbc.catalog");
        smallRyeConfig_2 = (SmallRyeConfig) mc.getConfig();
        string_2 = b.toString();
        converter_2 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcCatalog");
        try {
            // String properties stay null if reading fails. Callers of getJdbcCatalog must be
            // ready for that.
            this.jdbcCatalog = (String) ((SmallRyeConfig) smallRyeConfig_2).getValue(string_2, converter_2);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("tx.jdbc.schema");
        smallRyeConfig_3 = (SmallRyeConfig) mc.getConfig();
        string_3 = b.toString();
        converter_3 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcSchema");
        try {
            this.jdbcSchema = (String) ((SmallRyeConfig) smallRyeConfig_3).getValue(string_3, converter_3);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("references.segment.size");
        smallRyeConfig_4 = (SmallRyeConfig) mc.getConfig();
        string_4 = b.toString();
        converter_4 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentSize");
        try {
            this.referencesSegmentSize = (int) ((SmallRyeConfig) smallRyeConfig_4).getValue(string_4, converter_4);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("references.segment.prefetch");
        smallRyeConfig_5 = (SmallRyeConfig) mc.getConfig();
        string_5 = b.toString();
        converter_5 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentPrefetch");
        try {
            this.referencesSegmentPrefetch = (int) ((SmallRyeConfig) smallRyeConfig_5).getValue(string_5, converter_5);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("reference-names.batch.size");
        smallRyeConfig_6 = (SmallRyeConfig) mc.getConfig();
        string_6 = b.toString();
        converter_6 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferenceNamesBatchSize");
        try {
            this.referenceNamesBatchSize = (int) ((SmallRyeConfig) smallRyeConfig_6).getValue(string_6, converter_6);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("ref-log.stripes");
        smallRyeConfig_7 = (SmallRyeConfig) mc.getConfig();
        string_7 = b.toString();
        converter_7 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRefLogStripes");
        try {
            this.refLogStripes = (int) ((SmallRyeConfig) smallRyeConfig_7).getValue(string_7, converter_7);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-log.scan-prefetch");
        smallRyeConfig_8 = (SmallRyeConfig) mc.getConfig();
        string_8 = b.toString();
        converter_8 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitLogScanPrefetch");
        try {
            this.commitLogScanPrefetch = (int) ((SmallRyeConfig) smallRyeConfig_8).getValue(string_8, converter_8);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // Stored as a long. The key gives microseconds as the unit, unlike the millisecond retry
        // settings below.
        b.append("assumed-wall-clock-drift-micros");
        smallRyeConfig_9 = (SmallRyeConfig) mc.getConfig();
        string_9 = b.toString();
        converter_9 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAssumedWallClockDriftMicros");
        try {
            this.assumedWallClockDriftMicros = (long) ((SmallRyeConfig) smallRyeConfig_9).getValue(string_9, converter_9);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("parent-per-commit");
        smallRyeConfig_10 = (SmallRyeConfig) mc.getConfig();
        string_10 = b.toString();
        converter_10 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerCommit");
        try {
            this.parentsPerCommit = (int) ((SmallRyeConfig) smallRyeConfig_10).getValue(string_10, converter_10);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-distance");
        smallRyeConfig_11 = (SmallRyeConfig) mc.getConfig();
        string_11 = b.toString();
        converter_11 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListDistance");
        try {
            this.keyListDistance = (int) ((SmallRyeConfig) smallRyeConfig_11).getValue(string_11, converter_11);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("max-key-list-size");
        smallRyeConfig_12 = (SmallRyeConfig) mc.getConfig();
        string_12 = b.toString();
        converter_12 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListSize");
        try {
            this.maxKeyListSize = (int) ((SmallRyeConfig) smallRyeConfig_12).getValue(string_12, converter_12);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("max-key-list-entity-size");
        smallRyeConfig_13 = (SmallRyeConfig) mc.getConfig();
        string_13 = b.toString();
        converter_13 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListEntitySize");
        try {
            this.maxKeyListEntitySize = (int) ((SmallRyeConfig) smallRyeConfig_13).getValue(string_13, converter_13);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-hash-load-factor");
        smallRyeConfig_14 = (SmallRyeConfig) mc.getConfig();
        string_14 = b.toString();
        converter_14 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListHashLoadFactor");
        try {
            // Unboxed to float. A value that fails to convert leaves 0.0f.
            this.keyListHashLoadFactor = (float) ((SmallRyeConfig) smallRyeConfig_14).getValue(string_14, converter_14);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("key-list-entity-prefetch");
        smallRyeConfig_15 = (SmallRyeConfig) mc.getConfig();
        string_15 = b.toString();
        converter_15 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListEntityPrefetch");
        try {
            this.keyListEntityPrefetch = (int) ((SmallRyeConfig) smallRyeConfig_15).getValue(string_15, converter_15);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-timeout");
        smallRyeConfig_16 = (SmallRyeConfig) mc.getConfig();
        string_16 = b.toString();
        converter_16 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitTimeout");
        try {
            this.commitTimeout = (long) ((SmallRyeConfig) smallRyeConfig_16).getValue(string_16, converter_16);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("commit-retries");
        smallRyeConfig_17 = (SmallRyeConfig) mc.getConfig();
        string_17 = b.toString();
        converter_17 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitRetries");
        try {
            this.commitRetries = (int) ((SmallRyeConfig) smallRyeConfig_17).getValue(string_17, converter_17);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        // The lower and upper bounds are read independently. Nothing here checks that lower does
        // not exceed upper.
        b.append("retry.initial-sleep.millis-lower");
        smallRyeConfig_18 = (SmallRyeConfig) mc.getConfig();
        string_18 = b.toString();
        converter_18 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisLower");
        try {
            this.retryInitialSleepMillisLower = (long) ((SmallRyeConfig) smallRyeConfig_18).getValue(string_18, converter_18);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("retry.initial-sleep.millis-upper");
        smallRyeConfig_19 = (SmallRyeConfig) mc.getConfig();
        string_19 = b.toString();
        converter_19 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisUpper");
        try {
            this.retryInitialSleepMillisUpper = (long) ((SmallRyeConfig) smallRyeConfig_19).getValue(string_19, converter_19);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("retry.max-sleep.millis");
        smallRyeConfig_20 = (SmallRyeConfig) mc.getConfig();
        string_20 = b.toString();
        converter_20 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryMaxSleepMillis");
        try {
            this.retryMaxSleepMillis = (long) ((SmallRyeConfig) smallRyeConfig_20).getValue(string_20, converter_20);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("tx.batch-size");
        smallRyeConfig_21 = (SmallRyeConfig) mc.getConfig();
        string_21 = b.toString();
        converter_21 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getBatchSize");
        try {
            this.batchSize = (int) ((SmallRyeConfig) smallRyeConfig_21).getValue(string_21, converter_21);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        b.setLength(nameLen);
        if (b.length() != 0) {
            b.append('.');
        }
        b.append("repository-id");
        smallRyeConfig_22 = (SmallRyeConfig) mc.getConfig();
        string_22 = b.toString();
        converter_22 = (Converter) mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRepositoryId");
        try {
            this.repositoryId = (String) ((SmallRyeConfig) smallRyeConfig_22).getValue(string_22, converter_22);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // The builder is reset to the prefix length so the caller gets it back in the state it was
        // handed over.
        b.setLength(nameLen);
    }

    /**
     * This mapping has no optional members, so this method only touches the builder and changes
     * nothing.
     */
    public void fillInOptionals(final ConfigMappingContext mc) {
        final StringBuilder b;
        (b = mc.getStringBuilder()).length();
    }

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

    public String getRepositoryId() {
        return this.repositoryId;
    }
}
