/*
 * Stores the DynamoDB async client config under proxykey388 at startup, taken from a DynamoDB
 * recorder built on the runtime DynamoDB config.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupNettyAsyncTransport1578487866 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig config = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                config);
        io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder amazonClientNettyTransportRecorder = new io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder();
        // getAsyncConfig is called here, where the sync transport tasks call getSyncConfig, so
        // this key holds async settings rather than sync ones.
        context.putValue("proxykey388", dynamodbRecorder.getAsyncConfig());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
