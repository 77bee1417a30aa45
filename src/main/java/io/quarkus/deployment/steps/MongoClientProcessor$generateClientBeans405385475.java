/*
 * Performs MongoDB client initialization at startup using the runtime MongoDB config and the value
 * stored under proxykey379. This task stores nothing back into the context.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$generateClientBeans405385475 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.mongodb.runtime.MongoClientRecorder mongoClientRecorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        // proxykey379 must hold a RuntimeValue before this task runs. Any other type fails the
        // cast with a ClassCastException.
        mongoClientRecorder.performInitialization(io.quarkus.runtime.generated.Config.MongodbConfig, (io.quarkus.runtime.RuntimeValue) context
                .getValue("proxykey379"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
