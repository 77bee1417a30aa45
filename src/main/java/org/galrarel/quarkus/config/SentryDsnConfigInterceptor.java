package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigSourceInterceptor;
import io.smallrye.config.ConfigSourceInterceptorContext;
import io.smallrye.config.ConfigValue;

/**
 * Sends error logs to Sentry when a DSN is given ({@code quarkus.log.sentry.dsn}): turns {@code
 * quarkus.log.sentry} on where it is left at its default.
 */
public class SentryDsnConfigInterceptor implements ConfigSourceInterceptor {
  private static final String ENABLED = "quarkus.log.sentry";

  @Override
  public ConfigValue getValue(ConfigSourceInterceptorContext context, String name) {
    ConfigValue value = context.proceed(name);
    boolean defaulted = value == null || value.getConfigSourceOrdinal() == Integer.MIN_VALUE;
    if (defaulted && ENABLED.equals(name) && context.proceed(ENABLED + ".dsn") != null) {
      return ConfigValue.builder().withName(name).withValue("true").build();
    }
    return value;
  }
}
