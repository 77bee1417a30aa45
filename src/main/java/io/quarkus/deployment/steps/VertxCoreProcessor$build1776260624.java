/*
 * Creates and configures the Vert.x instance at startup. deploy_0 collects two customizers from
 * the context: proxykey23 and the metrics options under proxykey16. It parses the launch mode,
 * fetches the shutdown context and the executor service under proxykey58, and passes all of them
 * with VertxConfiguration to configureVertx. The resulting instance is stored under proxykey67,
 * and the main and boss event-loop suppliers under proxykey75 and proxykey76, which the runtime
 * synthetic-bean task reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        VertxConfiguration configuration = Config.VertxConfiguration;
        // The initial capacity of 2 matches the two customizers added. List order is proxykey23
        // first, then proxykey16.
        List customizers = new ArrayList(2);
        Object firstCustomizer = context.getValue("proxykey23");
        customizers.add(firstCustomizer);
        Object metricsCustomizer = context.getValue("proxykey16");
        customizers.add(metricsCustomizer);
        // valueOf looks up the enum constant by name and throws IllegalArgumentException when no
        // constant has that name.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        ExecutorService executorService = (ExecutorService) context.getValue("proxykey58");
        Object vertx = recorder.configureVertx(configuration, launchMode, shutdownContext, customizers, executorService);
        context.putValue("proxykey67", vertx);
        Object mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey75", mainSupplier);
        Object bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey76", bossSupplier);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
