/*
 * Builds the DynamoDB sync client builder at startup. The DynamoDB recorder supplies the AWS
 * config, the SDK config and a sync builder made from the transport under proxykey389, which the
 * URL connection transport task stores there. These three values are stored under proxykey395 to
 * proxykey397, then read back and handed with the client name "dynamodb" to the shared Amazon
 * client recorder, whose result goes under proxykey398. proxykey389 must be set before this task
 * runs.
 */
package io.quarkus.deployment.steps;

public class DynamodbProcessor$createClientBuilders1360704104 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.amazon.dynamodb.runtime.DynamodbConfig config = io.quarkus.runtime.generated.Config.DynamodbConfig;
        io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbRecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(
                config);
        io.quarkus.amazon.common.runtime.AmazonClientRecorder amazonClientRecorder = new io.quarkus.amazon.common.runtime.AmazonClientRecorder();
        context.putValue("proxykey395", dynamodbRecorder.getAwsConfig());
        context.putValue("proxykey396", dynamodbRecorder.getSdkConfig());
        context.putValue("proxykey397", dynamodbRecorder.createSyncBuilder((io.quarkus.runtime.RuntimeValue) context
                .getValue("proxykey389")));
        io.quarkus.amazon.common.runtime.SdkBuildTimeConfig buildTimeConfig = new io.quarkus.amazon.common.runtime.SdkBuildTimeConfig();
        // Interceptors are set to an explicit empty Optional, so configure receives no
        // interceptors.
        buildTimeConfig.interceptors = java.util.Optional.empty();
        Object syncBuilder = context.getValue("proxykey397");
        Object awsConfig = context.getValue("proxykey395");
        Object sdkConfig = context.getValue("proxykey396");
        context.putValue("proxykey398", amazonClientRecorder.configure(
                (io.quarkus.runtime.RuntimeValue) syncBuilder,
                (io.quarkus.runtime.RuntimeValue) awsConfig,
                (io.quarkus.runtime.RuntimeValue) sdkConfig,
                buildTimeConfig,
                "dynamodb"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
