/*
 * Stores the DynamoDB sync client config under proxykey392 at startup, taken from a DynamoDB
 * recorder built on the runtime DynamoDB config.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupApacheSyncTransport277191447 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig config = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                config);
        io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder amazonClientApacheTransportRecorder = new io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder();
        // The URL connection task makes the same getSyncConfig call, but stores its result under
        // proxykey386, so the two keys hold separately fetched sync configs.
        context.putValue("proxykey392", dynamodbRecorder.getSyncConfig());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
