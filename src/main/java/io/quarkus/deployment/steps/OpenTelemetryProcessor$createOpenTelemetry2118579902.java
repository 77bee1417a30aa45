/*
 * Creates the OpenTelemetry instance at startup. A config object is built by hand: it is enabled,
 * lists the tracecontext and baggage propagators in that order, and has an enabled tracer config
 * with a default span exporter config. This config is passed with the value under proxykey425 to
 * the recorder. The result is stored under proxykey429, and the context storage is then created
 * eagerly.
 */
package io.quarkus.deployment.steps;

public class OpenTelemetryProcessor$createOpenTelemetry2118579902 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.createOpenTelemetry");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder openTelemetryRecorder = new io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder();
        io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder instrumentationRecorder = new io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder();
        io.quarkus.opentelemetry.runtime.config.OpenTelemetryConfig openTelemetryConfig = new io.quarkus.opentelemetry.runtime.config.OpenTelemetryConfig();
        openTelemetryConfig.enabled = true;
        java.util.ArrayList propagators = new java.util.ArrayList(2);
        propagators.add("tracecontext");
        propagators.add("baggage");
        openTelemetryConfig.propagators = propagators;
        io.quarkus.opentelemetry.runtime.config.TracerConfig tracerConfig = new io.quarkus.opentelemetry.runtime.config.TracerConfig();
        // Optional.ofNullable(true) always yields a present Optional, because the autoboxed true
        // is never null.
        tracerConfig.enabled = java.util.Optional.ofNullable(true);
        io.quarkus.opentelemetry.runtime.config.TracerConfig.SpanExporterConfig spanExporterConfig = new io.quarkus.opentelemetry.runtime.config.TracerConfig.SpanExporterConfig();
        tracerConfig.exporter = spanExporterConfig;
        openTelemetryConfig.tracer = tracerConfig;
        context.putValue("proxykey429",
                openTelemetryRecorder.createOpenTelemetry((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey425"),
                        openTelemetryConfig));
        // This call comes after the instance is stored, so the context storage is created during
        // startup rather than on first use.
        openTelemetryRecorder.eagerlyCreateContextStorage();
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
