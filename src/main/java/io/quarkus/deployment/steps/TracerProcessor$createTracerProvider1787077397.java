/*
 * Builds the tracer provider at startup by calling TracerRecorder.createTracerProvider with three
 * fixed strings and the ShutdownContext held in the StartupContext. The result is stored under
 * proxykey425 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.opentelemetry.runtime.tracing.TracerRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class TracerProcessor$createTracerProvider1787077397 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("TracerProcessor.createTracerProvider");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        TracerRecorder recorder = new TracerRecorder();
        // The ShutdownContext is fetched under its class-name key, and the cast requires the
        // stored value to be a ShutdownContext.
        Object tracerProvider = recorder.createTracerProvider("2.15.3.Final", "Nessie", "0.46.5", (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey425", tracerProvider);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
