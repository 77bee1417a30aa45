/*
 * Configures Micrometer HTTP metrics at startup from the HTTP server, HTTP client and Vert.x
 * config, with both boolean flags set to true. The result is stored in the startup context under
 * proxykey60.
 */
package io.quarkus.deployment.steps;

public class HttpBinderProcessor$enableHttpBinders493870921 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpBinderProcessor.enableHttpBinders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        context.putValue("proxykey60",
                new io.quarkus.micrometer.runtime.MicrometerRecorder().configureHttpMetrics(true, true,
                        io.quarkus.runtime.generated.Config.HttpServerConfig,
                        io.quarkus.runtime.generated.Config.HttpClientConfig,
                        io.quarkus.runtime.generated.Config.VertxConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
