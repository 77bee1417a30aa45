/*
 * Starts the standalone RESTEasy server side: it builds a request handler and a failure handler
 * from one shared ResteasyVertxConfig, stores both in the startup context, and then calls start
 * with the shutdown context. Both handlers take a Vert.x supplier and an executor that earlier
 * tasks must already have stored under two keys, so this task has to run after them. The recorder
 * wraps Config.HttpConfiguration_2 in a RuntimeValue.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1036560537
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(runtimeValue);
        ResteasyVertxConfig vertxConfig = new ResteasyVertxConfig();
        // One config object with this buffer size goes to both handlers, so changing it here
        // changes request and failure handling alike.
        vertxConfig.responseBufferSize = 8191;
        Supplier requestVertx = (Supplier) startupContext.getValue("proxykey67");
        Executor requestExecutor = (Executor) startupContext
                .getValue("proxykey58");
        Object requestHandler = recorder.vertxRequestHandler(requestVertx, requestExecutor, vertxConfig);
        startupContext.putValue("proxykey422", requestHandler);
        // The same two keys are read again; both handlers therefore get the same Vert.x supplier
        // and executor.
        Supplier failureVertx = (Supplier) startupContext.getValue("proxykey67");
        Executor failureExecutor = (Executor) startupContext
                .getValue("proxykey58");
        Object failureHandler = recorder.vertxFailureHandler(failureVertx, failureExecutor, vertxConfig,
                true, true, true, true);
        startupContext.putValue("proxykey423", failureHandler);
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // start runs last, after both handlers are stored, and gets the shutdown context that the
        // startup context holds under the ShutdownContext class name.
        recorder.start((ShutdownContext) shutdownContext, false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
