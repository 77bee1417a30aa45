/*
 * Passes the supplier stored under proxykey67 to the OpenTelemetry recorder's
 * storeVertxOnContextStorage at startup. Nothing is written back to the context.
 */
package io.quarkus.deployment.steps;

public class OpenTelemetryProcessor$storeVertxOnContextStorage1193902621 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.storeVertxOnContextStorage");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        // The cast to Supplier fails if proxykey67 holds an object of any other type.
        new io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder().storeVertxOnContextStorage((java.util.function.Supplier) context
                .getValue("proxykey67"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
