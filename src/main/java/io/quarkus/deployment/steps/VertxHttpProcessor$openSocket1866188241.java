/*
 * Starts the HTTP server at startup. A VertxHttpRecorder is built from the HTTP configs, then
 * startServer is called with the proxykey67 supplier, the ShutdownContext stored under its class
 * name, NORMAL launch mode, the proxykey51 supplier and an empty list. Any Throwable from these
 * steps is rethrown unchanged through $rethrow, so checked exceptions leave deploy without being
 * wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    public VertxHttpProcessor$openSocket1866188241() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] holder) {
        try {
            HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
            RuntimeValue<HttpConfiguration> runtimeValue = new RuntimeValue<>(
                    httpConfiguration);
            VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
            // Passed as the List argument to startServer; nothing is added to it before the call.
            Object arrayList = new ArrayList();
            Object value = startupContext.getValue("proxykey67");
            // The ShutdownContext is stored under its fully qualified class name, not under a
            // proxykey entry.
            Object value0 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            Object value1 = startupContext.getValue("proxykey51");
            vertxHttpRecorder.startServer((Supplier) value, (ShutdownContext) value0, launchMode, false, true,
                    (Supplier) value1,
                    (List) arrayList, false);
        } catch (Throwable throwable) {
            throw $rethrow(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    /**
     * Casting to the unchecked type parameter T lets any Throwable be thrown without a throws
     * clause on deploy_0. The method never returns normally; its RuntimeException return type only
     * lets callers write throw $rethrow(...).
     */
    private static <T extends Throwable> RuntimeException $rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
