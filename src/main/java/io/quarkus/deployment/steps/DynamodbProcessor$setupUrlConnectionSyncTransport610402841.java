/*
 * Sets up the URL connection sync transport for DynamoDB at startup. The sync config is stored
 * under proxykey386, then read back and passed with the client name "dynamodb" to the URL
 * connection transport recorder. The resulting transport goes under proxykey389, which the client
 * builder task reads, so this task has to run before that one.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$setupUrlConnectionSyncTransport610402841 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig config = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                config);
        io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder amazonClientUrlConnectionTransportRecorder = new io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder();
        context.putValue("proxykey386", dynamodbRecorder.getSyncConfig());
        context.putValue("proxykey389", amazonClientUrlConnectionTransportRecorder.configureSync("dynamodb", (io.quarkus.runtime.RuntimeValue) context
                .getValue("proxykey386")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
