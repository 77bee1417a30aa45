/*
 * Creates the root Micrometer registry at startup from the Micrometer config and the two path
 * strings "/q/" and "/". The registry is stored in the startup context under proxykey416.
 */
package io.quarkus.deployment.steps;

public class MicrometerProcessor$createRootRegistry1773181276 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        context.putValue("proxykey416",
                new io.quarkus.micrometer.runtime.MicrometerRecorder().createRootRegistry(
                        io.quarkus.runtime.generated.Config.MicrometerConfig, "/q/", "/"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
