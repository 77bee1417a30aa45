/*
 * Builds an authentication-failure handler through VertxWebRecorder and publishes it in the shared
 * startup context under a key that later startup tasks read. The recorder gets the HTTP build-time
 * configuration and an empty RuntimeValue. deploy names the step on the context and then runs
 * deploy_0 with a zero-length array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;

public class ReactiveRoutesProcessor$replaceDefaultAuthFailureHandler1480218056
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName(
                "ReactiveRoutesProcessor.replaceDefaultAuthFailureHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        RuntimeValue runtimeValue = new RuntimeValue();
        VertxWebRecorder recorder = new VertxWebRecorder(runtimeValue, httpBuildTimeConfig);
        Object authFailureHandler = recorder.addAuthFailureHandler();
        // Other startup tasks reach the handler only through this key, so any task that reads it
        // has to run after this one.
        startupContext.putValue("proxykey79", authFailureHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
