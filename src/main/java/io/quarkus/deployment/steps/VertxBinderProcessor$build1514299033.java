/*
 * Asks VertxMeterBinderRecorder for Vert.x metrics options and stores them under proxykey16.
 * VertxCoreProcessor's build step reads that key as one of the customizers it passes to
 * configureVertx, so this task must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxBinderProcessor$build1514299033 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("VertxBinderProcessor.build");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        VertxMeterBinderRecorder recorder = new VertxMeterBinderRecorder();
        Object metricsOptions = recorder.setVertxMetricsOptions();
        context.putValue("proxykey16", metricsOptions);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
