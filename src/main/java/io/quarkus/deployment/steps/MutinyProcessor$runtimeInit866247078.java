/*
 * Configures the Mutiny infrastructure at startup with three values read from the startup context:
 * the executor service under proxykey58, the shutdown context, and the context handler under
 * proxykey14. Nothing is stored back.
 */
package io.quarkus.deployment.steps;

public class MutinyProcessor$runtimeInit866247078 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.mutiny.runtime.MutinyInfrastructure mutinyInfrastructure = new io.quarkus.mutiny.runtime.MutinyInfrastructure();
        Object executorService = context.getValue("proxykey58");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object contextHandler = context.getValue("proxykey14");
        // The values are read as plain Objects and cast here, so each key must hold an object of
        // the matching type when this runs, or the cast throws.
        mutinyInfrastructure.configureMutinyInfrastructure((java.util.concurrent.ExecutorService) executorService,
                (io.quarkus.runtime.ShutdownContext) shutdownContext,
                (org.jboss.threads.ContextHandler) contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
