/*
 * Starts the CDI container at startup and builds the bean container on top of it. The container is
 * created from the shutdown context and the value under proxykey53, and is stored under
 * proxykey410. It is then read back and passed with a one-element listener list, taken from
 * proxykey377, to build the bean container, which is stored under proxykey412. Any failure is
 * rethrown as it is through rethrow$.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources844392269 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object currentContextFactory = context.getValue("proxykey53");
            // The container stored here is read back under the same key a few lines below, so this
            // put has to come first.
            context.putValue("proxykey410", recorder.initContainer((io.quarkus.runtime.ShutdownContext) shutdownContext,
                    (io.quarkus.runtime.RuntimeValue) currentContextFactory));
            java.util.ArrayList beanContainerListeners = new java.util.ArrayList(1);
            Object beanContainerListener = context.getValue("proxykey377");
            beanContainerListeners.add(beanContainerListener);
            context.putValue("proxykey412", recorder.initBeanContainer(
                    (io.quarkus.arc.ArcContainer) context.getValue("proxykey410"), beanContainerListeners));
        } catch (Throwable t) {
            // rethrow$ never returns, so the throw keyword only satisfies flow analysis.
            throw rethrow$(t);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    // Rethrows the given throwable unchanged, even if it is a checked exception.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
