/*
 * Asks a new VertxRecorder for its current-context factory and stores the result under proxykey53,
 * where later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$currentContextFactory1330623448 implements StartupTask {

    public VertxProcessor$currentContextFactory1330623448() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        io.quarkus.vertx.runtime.VertxRecorder vertxRecorder = new io.quarkus.vertx.runtime.VertxRecorder();
        // No context values are read first, so this task has no input keys that must be in place
        // before it runs.
        Object value = vertxRecorder.currentContextFactory();
        startupContext.putValue("proxykey53", value);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
