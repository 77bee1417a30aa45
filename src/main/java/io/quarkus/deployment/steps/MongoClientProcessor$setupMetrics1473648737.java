/*
 * Creates a Micrometer connection pool listener for MongoDB at startup and stores it under
 * proxykey95. The Mongo build task picks it up from there as its single pool listener.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$setupMetrics1473648737 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        context.putValue("proxykey95",
                new io.quarkus.mongodb.runtime.MongoClientRecorder().createMicrometerConnectionPoolListener());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
