/*
 * Builds a second router at startup and registers fixed HTTP routes on it. initializeRouter turns
 * the proxykey67 supplier into a router, which is stored under proxykey431. Each BasicRoute then
 * gets a path, sometimes a customizer or order, a handler and a HandlerType before addRoute
 * attaches it. Most routes go onto the proxykey431 router, but the two /api routes go onto the
 * proxykey115 router put by preinitializeRouter, so that task must run first. finalizeRouter later
 * mounts proxykey431 under /q/ of proxykey115.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Holds no fields; the router it builds reaches later tasks through the startupContext key
 * proxykey431.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    public VertxHttpProcessor$initializeRouter1092737031() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set before deploy_0, so it is already in place while routes are
        // registered.
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Routes are registered in source order; the put under proxykey431 must stay ahead of every
     * read of that key below.
     */
    public void deploy_0(StartupContext startupContext, Object[] holder) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.runtime.RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> runtimeValue = new io.quarkus.runtime.RuntimeValue<>(
                httpConfiguration);
        // This recorder instance is separate from the ones other tasks create; routers reach it
        // through context values, not through the recorder.
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        // The router returned by initializeRouter is stored under proxykey431, and that store is
        // what lets the reads below and finalizeRouter find it.
        Object value = startupContext.getValue("proxykey67");
        Object value0 = vertxHttpRecorder.initializeRouter((Supplier) value);
        startupContext.putValue("proxykey431", value0);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute.setPath("/metrics");
        Object value1 = startupContext.getValue("proxykey88");
        // The customizer is a Consumer taken from the context; a value of another runtime type
        // fails this cast with ClassCastException.
        basicRoute
                .setCustomizer((Consumer) value1);
        // proxykey431 is read again for every route instead of reusing value0; nothing between the
        // put and these reads writes that key again.
        Object value2 = startupContext.getValue("proxykey431");
        Object value3 = startupContext.getValue("proxykey91");
        // BLOCKING or NORMAL is chosen by enum name; an unknown name would make valueOf throw
        // IllegalArgumentException.
        io.quarkus.vertx.http.runtime.HandlerType handlerType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value2,
                basicRoute,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value3,
                handlerType);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute0 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute0.setPath("/metrics/*");
        Object value4 = startupContext.getValue("proxykey96");
        basicRoute0
                .setCustomizer((Consumer) value4);
        Object value5 = startupContext.getValue("proxykey431");
        Object value6 = startupContext.getValue("proxykey97");
        io.quarkus.vertx.http.runtime.HandlerType handlerType0 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value5,
                basicRoute0,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value6,
                handlerType0);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute1 = new io.quarkus.vertx.http.runtime.BasicRoute();
        // This second /metrics route, now NORMAL, goes on the same router as the BLOCKING one.
        // Neither sets an order, and Vert.x Web tries matching routes in the order they were
        // added, so the BLOCKING route is reached first.
        basicRoute1.setPath("/metrics");
        Object value7 = startupContext.getValue("proxykey98");
        basicRoute1
                .setCustomizer((Consumer) value7);
        Object value8 = startupContext.getValue("proxykey431");
        Object value9 = startupContext.getValue("proxykey100");
        io.quarkus.vertx.http.runtime.HandlerType handlerType1 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value8,
                basicRoute1,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value9,
                handlerType1);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute2 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute2.setPath("/metrics/*");
        Object value10 = startupContext.getValue("proxykey101");
        basicRoute2
                .setCustomizer((Consumer) value10);
        Object value11 = startupContext.getValue("proxykey431");
        Object value12 = startupContext.getValue("proxykey102");
        io.quarkus.vertx.http.runtime.HandlerType handlerType2 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value11,
                basicRoute2,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value12,
                handlerType2);
        // The two swagger-ui routes set no customizer; the trailing * on the second path makes
        // Vert.x Web treat it as a prefix match on /swagger-ui.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute3 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute3.setPath("/swagger-ui");
        Object value13 = startupContext.getValue("proxykey431");
        Object value14 = startupContext.getValue("proxykey119");
        io.quarkus.vertx.http.runtime.HandlerType handlerType3 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value13,
                basicRoute3,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value14,
                handlerType3);
        // Reads the same proxykey119 key as the exact /swagger-ui route, so both paths get
        // whatever value is stored under that key.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute4 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute4.setPath("/swagger-ui*");
        Object value15 = startupContext.getValue("proxykey431");
        Object value16 = startupContext.getValue("proxykey119");
        io.quarkus.vertx.http.runtime.HandlerType handlerType4 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value15,
                basicRoute4,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value16,
                handlerType4);
        // Six health routes follow. Unlike the other routes, each creates its handler object here
        // with new instead of reading it from the context, and each runs as BLOCKING.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute5 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute5.setPath("/health");
        // Declared as Object and cast at the addRoute call; that cast succeeds only if the class
        // implements Handler.
        Object smallRyeHealthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        Object value17 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType5 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value17,
                basicRoute5,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeHealthHandler,
                handlerType5);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute6 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute6.setPath("/health/live");
        Object smallRyeLivenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        Object value18 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType6 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value18,
                basicRoute6,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeLivenessHandler,
                handlerType6);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute7 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute7.setPath("/health/ready");
        Object smallRyeReadinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        Object value19 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType7 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value19,
                basicRoute7,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeReadinessHandler,
                handlerType7);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute8 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute8.setPath("/health/group");
        Object smallRyeHealthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        Object value20 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType8 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value20,
                basicRoute8,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeHealthGroupHandler,
                handlerType8);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute9 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute9.setPath("/health/group/*");
        Object smallRyeIndividualHealthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler();
        Object value21 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType9 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value21,
                basicRoute9,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeIndividualHealthGroupHandler,
                handlerType9);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute10 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute10.setPath("/health/well");
        Object smallRyeWellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        Object value22 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType10 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value22,
                basicRoute10,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeWellnessHandler,
                handlerType10);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute11 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute11.setPath("/health/started");
        Object smallRyeStartupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        Object value23 = startupContext.getValue("proxykey431");
        io.quarkus.vertx.http.runtime.HandlerType handlerType11 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value23,
                basicRoute11,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) smallRyeStartupHandler,
                handlerType11);
        // The /api routes are the only ones with an explicit order (20500) and the only ones added
        // to the proxykey115 router instead of proxykey431; both share the proxykey422 handler.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute12 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute12.setPath("/api/");
        basicRoute12.setOrder(20500);
        // proxykey115 is put by preinitializeRouter, so that task has to run before this one for a
        // router to be found here.
        Object value24 = startupContext.getValue("proxykey115");
        Object value25 = startupContext.getValue("proxykey422");
        io.quarkus.vertx.http.runtime.HandlerType handlerType12 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value24,
                basicRoute12,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value25,
                handlerType12);
        // Wildcard twin of /api/ with the same order and handler, so requests below /api/ reach
        // the same handler.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute13 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute13.setPath("/api/*");
        basicRoute13.setOrder(20500);
        Object value26 = startupContext.getValue("proxykey115");
        Object value27 = startupContext.getValue("proxykey422");
        io.quarkus.vertx.http.runtime.HandlerType handlerType13 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value26,
                basicRoute13,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value27,
                handlerType13);
        // Four OpenAPI paths share the proxykey427 handler; only /openapi is BLOCKING, while the
        // .json, .yaml and .yml variants are NORMAL.
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute14 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute14.setPath("/openapi");
        Object value28 = startupContext.getValue("proxykey431");
        Object value29 = startupContext.getValue("proxykey427");
        io.quarkus.vertx.http.runtime.HandlerType handlerType14 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value28,
                basicRoute14,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value29,
                handlerType14);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute15 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute15.setPath("/openapi.json");
        Object value30 = startupContext.getValue("proxykey431");
        Object value31 = startupContext.getValue("proxykey427");
        io.quarkus.vertx.http.runtime.HandlerType handlerType15 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value30,
                basicRoute15,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value31,
                handlerType15);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute16 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute16.setPath("/openapi.yaml");
        Object value32 = startupContext.getValue("proxykey431");
        Object value33 = startupContext.getValue("proxykey427");
        io.quarkus.vertx.http.runtime.HandlerType handlerType16 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value32,
                basicRoute16,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value33,
                handlerType16);
        io.quarkus.vertx.http.runtime.BasicRoute basicRoute17 = new io.quarkus.vertx.http.runtime.BasicRoute();
        basicRoute17.setPath("/openapi.yml");
        Object value34 = startupContext.getValue("proxykey431");
        Object value35 = startupContext.getValue("proxykey427");
        io.quarkus.vertx.http.runtime.HandlerType handlerType17 = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute(
                (io.quarkus.runtime.RuntimeValue) value34,
                basicRoute17,
                (io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) value35,
                handlerType17);
    }

    /**
     * Supplies the zero-length holder array passed to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
