/*
 * Stores Prometheus route and handler values in the startup context. One recorder produces a route
 * and handler pair twice, under proxykey88 and proxykey91 and again under proxykey96 and
 * proxykey97. It then produces a fallback route and fallback handler pair twice, under proxykey98
 * and proxykey100 and again under proxykey101 and proxykey102. Each value comes from its own call.
 */
package io.quarkus.deployment.steps;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.micrometer.runtime.export.PrometheusRecorder prometheusRecorder = new io.quarkus.micrometer.runtime.export.PrometheusRecorder();
        context.putValue("proxykey88", prometheusRecorder.route());
        context.putValue("proxykey91", prometheusRecorder.getHandler());
        context.putValue("proxykey96", prometheusRecorder.route());
        context.putValue("proxykey97", prometheusRecorder.getHandler());
        context.putValue("proxykey98", prometheusRecorder.fallbackRoute());
        context.putValue("proxykey100", prometheusRecorder.getFallbackHandler());
        context.putValue("proxykey101", prometheusRecorder.fallbackRoute());
        context.putValue("proxykey102", prometheusRecorder.getFallbackHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
