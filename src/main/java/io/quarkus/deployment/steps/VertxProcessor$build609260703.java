/*
 * Configures and starts Vert.x at startup. configureVertx gets the proxykey67 supplier, two new
 * empty maps, NORMAL launch mode and the ShutdownContext. forceStart is then called on the same
 * recorder instance with the same supplier key, and its result is stored under proxykey379 for
 * later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    public VertxProcessor$build609260703() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        io.quarkus.vertx.runtime.VertxRecorder vertxRecorder = new io.quarkus.vertx.runtime.VertxRecorder();
        // Two distinct empty maps are passed to configureVertx; neither is filled here.
        Map hashMap = new HashMap();
        Map hashMap0 = new HashMap();
        Object value = startupContext.getValue("proxykey67");
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object value0 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        vertxRecorder.configureVertx(
                (Supplier) value,
                hashMap,
                launchMode,
                (ShutdownContext) value0,
                hashMap0);
        Object value1 = startupContext.getValue("proxykey67");
        Object value2 = vertxRecorder.forceStart((Supplier) value1);
        startupContext.putValue("proxykey379", value2);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
