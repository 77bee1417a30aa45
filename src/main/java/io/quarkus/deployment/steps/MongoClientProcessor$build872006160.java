/*
 * Builds the MongoDB client support supplier at startup from an empty event listener list and a
 * one-element connection pool listener list, with the final flag false. The supplier is stored
 * under proxykey125.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$build872006160 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.mongodb.runtime.MongoClientRecorder mongoClientRecorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        java.util.ArrayList eventListeners = new java.util.ArrayList();
        java.util.ArrayList connectionPoolListeners = new java.util.ArrayList(1);
        // The listener comes from proxykey95, which the Mongo metrics task fills with a Micrometer
        // connection pool listener, so that task must run first.
        Object connectionPoolListener = context.getValue("proxykey95");
        connectionPoolListeners.add(connectionPoolListener);
        context.putValue("proxykey125", mongoClientRecorder.mongoClientSupportSupplier(
                eventListeners,
                connectionPoolListeners, false));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
