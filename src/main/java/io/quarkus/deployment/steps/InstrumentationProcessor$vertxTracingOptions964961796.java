/*
 * Creates the OpenTelemetry tracers and stores them under proxykey21, then reads them back to
 * build the production Vert.x tracing options, which are stored under proxykey23.
 */
package io.quarkus.deployment.steps;

public class InstrumentationProcessor$vertxTracingOptions964961796 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("InstrumentationProcessor.vertxTracingOptions");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder instrumentationRecorder = new io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder();
        context.putValue("proxykey21", instrumentationRecorder.createTracers());
        // The tracers are read back from proxykey21 here, so the put just above has to come first.
        context.putValue("proxykey23",
                instrumentationRecorder.getVertxTracingOptionsProd((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey21")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
