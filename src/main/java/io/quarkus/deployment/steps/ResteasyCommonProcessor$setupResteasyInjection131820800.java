/*
 * Creates the RESTEasy injector factory through ResteasyInjectorFactoryRecorder.setup and stores
 * the result in the shared startup context, where later tasks read it by key. The recorder takes
 * no constructor arguments, and deploy_0 does no other work.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName(
                "ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        ResteasyInjectorFactoryRecorder recorder = new ResteasyInjectorFactoryRecorder();
        Object injectorFactory = recorder.setup();
        startupContext.putValue("proxykey419", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
