/*
 * Creates the main router and its Mutiny wrapper at startup. initializeRouter turns the proxykey67
 * supplier into a router stored under proxykey115; that router is read back and passed to
 * createMutinyRouter, whose result goes under proxykey116. Both keys are read by
 * initializeRouter's /api routes or by finalizeRouter, so this task has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    public VertxHttpProcessor$preinitializeRouter1141331088() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> runtimeValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                httpBuildTimeConfig, runtimeValue);
        Object value = startupContext.getValue("proxykey67");
        Object value0 = vertxHttpRecorder.initializeRouter((Supplier) value);
        startupContext.putValue("proxykey115", value0);
        // Reads the router back through the context rather than using value0, so the put just
        // above must come first.
        Object value1 = startupContext.getValue("proxykey115");
        Object value2 = vertxHttpRecorder
                .createMutinyRouter((RuntimeValue) value1);
        startupContext.putValue("proxykey116", value2);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
