/*
 * Creates the OpenAPI request handler and stores it in the shared startup context under its key.
 * OpenApiRecorder is built around a RuntimeValue wrapping Config.HttpConfiguration_2, and handler
 * is given the OpenAPI runtime configuration. The RESTEasy boot step wraps the same HTTP
 * configuration field.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler501135320
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        OpenApiRecorder recorder = new OpenApiRecorder(runtimeValue);
        Object openApiHandler = recorder.handler(Config.OpenApiRuntimeConfig);
        startupContext.putValue("proxykey427", openApiHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
