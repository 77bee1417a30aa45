/*
 * Creates a log handler from the Sentry configuration through SentryHandlerValueFactory and stores
 * it in the shared startup context under its key. The factory is built with no arguments and
 * receives only Config.SentryConfig_2.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.sentry.SentryHandlerValueFactory;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class SentryProcessor$addSentryLogHandler1613402751
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SentryProcessor.addSentryLogHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        SentryHandlerValueFactory handlerFactory = new SentryHandlerValueFactory();
        Object sentryHandler = handlerFactory.create(Config.SentryConfig_2);
        startupContext.putValue("proxykey31", sentryHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
