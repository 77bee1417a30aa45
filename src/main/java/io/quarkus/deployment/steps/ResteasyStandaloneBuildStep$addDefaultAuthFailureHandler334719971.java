/*
 * Obtains the default authentication-failure handler from ResteasyStandaloneRecorder and places it
 * in the shared startup context under its key. The recorder is built around an empty RuntimeValue.
 * deploy sets the step name before delegating to deploy_0, so that name is current while the
 * handler is created.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName(
                "ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        RuntimeValue runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(runtimeValue);
        Object authFailureHandler = recorder.defaultAuthFailureHandler();
        startupContext.putValue("proxykey62", authFailureHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
