/*
 * Builds the final HTTP request pipeline at startup. A VertxHttpRecorder is built from the HTTP
 * build-time and runtime configs; it creates a graceful shutdown handler and stores it under
 * proxykey436. It then mounts the router held under proxykey431 onto the one under proxykey115 at
 * /q/, and hands seven prioritized filters plus several context values to finalizeRouter.
 * preinitializeRouter puts proxykey115 and proxykey116 and initializeRouter puts proxykey431, so
 * both tasks must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Has no fields; everything deploy_0 uses is either built inside the call or read from the
 * StartupContext.
 */
public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    public VertxHttpProcessor$finalizeRouter1136011590() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        // Sets the step name before deploy_0 runs; nothing here resets it afterwards.
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Statements run top to bottom, and later reads depend on earlier puts, so nothing that reads
     * proxykey436 may move above the putValue that stores it.
     */
    public void deploy_0(StartupContext startupContext, Object[] holder) {
        // Both configs come from static fields of Config; the runtime config is wrapped in a new
        // RuntimeValue because the recorder constructor takes it in that form.
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> runtimeValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                httpBuildTimeConfig, runtimeValue);
        // The handler is stored here and read back before finalizeRouter, which receives it as a
        // GracefulShutdownFilter; if its runtime type differs, that later cast fails with
        // ClassCastException.
        Object value = vertxHttpRecorder.createGracefulShutdownHandler();
        startupContext.putValue("proxykey436", value);
        // These keys hold the routers put by preinitializeRouter and initializeRouter, so those
        // tasks must have run already for real routers to be found.
        Object value0 = startupContext.getValue("proxykey115");
        Object value1 = startupContext.getValue("proxykey431");
        String string = "/q/";
        // Mounts the second router under the /q/ prefix of the first; the same prefix is passed
        // again to finalizeRouter below, so both literals must stay equal.
        vertxHttpRecorder.mountFrameworkRouter((io.quarkus.runtime.RuntimeValue) value0,
                (io.quarkus.runtime.RuntimeValue) value1, string);
        // Initial capacity 7 matches the seven filters added below; adding more would still work,
        // the list just grows.
        ArrayList arrayList = new ArrayList(7);
        // Every filter follows one pattern: create it, set the failure-handler flag, attach a
        // RoutingContext handler read from the context, set a priority, then append it. The typed
        // local re-cast exists only to call setPriority on the same object that is added.
        Object simpleFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter).setFailureHandler(false);
        Object value2 = startupContext.getValue("proxykey29");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value2);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter0 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter;
        simpleFilter0.setPriority(300);
        arrayList.add(simpleFilter);
        Object simpleFilter1 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter1).setFailureHandler(false);
        Object value3 = startupContext.getValue("proxykey62");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter1)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value3);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter2 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter1;
        // Priorities repeat: 199 is also used for proxykey79, and 100 for both proxykey73 and
        // proxykey408. The list stays in insertion order (300, 199, 200, 100, 199, 100, MIN_VALUE
        // + 1).
        simpleFilter2.setPriority(199);
        arrayList.add(simpleFilter1);
        Object simpleFilter3 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter3).setFailureHandler(false);
        Object value4 = startupContext.getValue("proxykey72");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter3)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value4);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter4 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter3;
        simpleFilter4.setPriority(200);
        arrayList.add(simpleFilter3);
        Object simpleFilter5 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter5).setFailureHandler(false);
        Object value5 = startupContext.getValue("proxykey73");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter5)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value5);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter6 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter5;
        simpleFilter6.setPriority(100);
        arrayList.add(simpleFilter5);
        Object simpleFilter7 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter7).setFailureHandler(false);
        Object value6 = startupContext.getValue("proxykey79");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter7)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value6);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter8 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter7;
        simpleFilter8.setPriority(199);
        arrayList.add(simpleFilter7);
        Object simpleFilter9 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter9).setFailureHandler(false);
        Object value7 = startupContext.getValue("proxykey408");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter9)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value7);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter10 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter9;
        simpleFilter10.setPriority(100);
        arrayList.add(simpleFilter9);
        // The last filter is the only one flagged as a failure handler; it wraps the proxykey423
        // handler.
        Object simpleFilter11 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter11).setFailureHandler(true);
        Object value8 = startupContext.getValue("proxykey423");
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter11)
                .setHandler((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value8);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter12 = (io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) simpleFilter11;
        // Integer.MIN_VALUE + 1 is -2147483647, so only Integer.MIN_VALUE itself is a lower int
        // priority.
        simpleFilter12.setPriority(Integer.MIN_VALUE + 1);
        arrayList.add(simpleFilter11);
        // Bean container, Consumer and the proxykey67 supplier are cast at the call below; a
        // stored value of another runtime type fails there with ClassCastException.
        Object value9 = startupContext.getValue("proxykey412");
        Object value10 = startupContext.getValue("proxykey434");
        Object value11 = startupContext.getValue("proxykey67");
        io.quarkus.runtime.LiveReloadConfig liveReloadConfig = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        Optional empty = Optional.empty();
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = io.quarkus.runtime.generated.Config.ShutdownConfig;
        // The same two routers are read again as fresh locals; proxykey116 holds what
        // createMutinyRouter returned in preinitializeRouter.
        Object value12 = startupContext.getValue("proxykey115");
        Object value13 = startupContext.getValue("proxykey116");
        Object value14 = startupContext.getValue("proxykey431");
        // Looked up by name; a name without a matching LaunchMode constant would throw
        // IllegalArgumentException.
        io.quarkus.runtime.LaunchMode launchMode0 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        String string0 = "/";
        String string1 = "/q/";
        // Reads back the shutdown handler put under proxykey436 at the top of this method, plus
        // the Executor under proxykey58.
        Object value15 = startupContext.getValue("proxykey436");
        Object value16 = startupContext.getValue("proxykey58");
        // Argument order must match the recorder's finalizeRouter parameters exactly: the filter
        // list is third, the three routers (115, 116, 431) follow the empty Optional, and the
        // literal false and null sit between the launch mode and the shutdown filter.
        vertxHttpRecorder.finalizeRouter(
                (io.quarkus.arc.runtime.BeanContainer) value9,
                (java.util.function.Consumer) value10,
                arrayList,
                (java.util.function.Supplier) value11,
                liveReloadConfig,
                empty,
                (io.quarkus.runtime.RuntimeValue) value12,
                (io.quarkus.runtime.RuntimeValue) value13,
                (io.quarkus.runtime.RuntimeValue) value14,
                string0,
                string1,
                launchMode0,
                false,
                null,
                (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) value15,
                shutdownConfig,
                (java.util.concurrent.Executor) value16);
    }

    /**
     * Supplies the zero-length holder array that deploy passes to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
