/*
 * Computes the event-loop thread count from VertxConfiguration through
 * VertxCoreRecorder.calculateEventLoopThreads and stores it under proxykey51 for later tasks. It
 * shares the static Config.VertxConfiguration with the build step but reads none of that step's
 * context keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration configuration = Config.VertxConfiguration;
        // The count is kept as an untyped Object, so readers of proxykey51 must cast it back to
        // use it.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(configuration);
        context.putValue("proxykey51", eventLoopThreads);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
