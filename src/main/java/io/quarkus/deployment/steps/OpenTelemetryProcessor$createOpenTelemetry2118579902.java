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
        io.quarkus.opentelemetry.runtime.config.OpenTelemetryConfig openTelemetryConfig0 = new io.quarkus.opentelemetry.runtime.config.OpenTelemetryConfig();
        // The config is built by hand here with tracing enabled and propagators "tracecontext"
        // then "baggage", in that order.
        openTelemetryConfig0.enabled = true;
        java.util.ArrayList l0_2 = new java.util.ArrayList(2);
        (l0_2).add("tracecontext");
        (l0_2).add("baggage");
        openTelemetryConfig0.propagators = (java.util.List) l0_2;
        io.quarkus.opentelemetry.runtime.config.TracerConfig tracerConfig0 = new io.quarkus.opentelemetry.runtime.config.TracerConfig();
        // ofNullable with a constant true always yields a present Optional.
        tracerConfig0.enabled = java.util.Optional.ofNullable(true);
        io.quarkus.opentelemetry.runtime.config.TracerConfig.SpanExporterConfig spanExporterConfig0 = new io.quarkus.opentelemetry.runtime.config.TracerConfig.SpanExporterConfig();
        // The exporter config is left at its defaults.
        tracerConfig0.exporter = (io.quarkus.opentelemetry.runtime.config.TracerConfig.SpanExporterConfig) spanExporterConfig0;
        openTelemetryConfig0.tracer = (io.quarkus.opentelemetry.runtime.config.TracerConfig) tracerConfig0;
        // Needs the value under proxykey425 from an earlier task.
        context.putValue("proxykey429",
                openTelemetryRecorder.createOpenTelemetry((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey425"),
                        (io.quarkus.opentelemetry.runtime.config.OpenTelemetryConfig) openTelemetryConfig0));
        // Runs after the instance is stored, so context storage is created at startup rather than
        // on first use.
        openTelemetryRecorder.eagerlyCreateContextStorage();
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
