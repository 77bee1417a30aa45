/*
 * Stores a Jackson support supplier under proxykey122 at startup, built with an empty Optional as
 * its only argument.
 */
package io.quarkus.deployment.steps;

public class JacksonProcessor$jacksonSupport1959914842 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        context.putValue("proxykey122",
                new io.quarkus.jackson.runtime.JacksonSupportRecorder().supplier(java.util.Optional.empty()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
