/*
 * Registers beans whose instances come from values that earlier startup tasks stored in the
 * StartupContext. deploy_0 first wraps the RuntimeValues under proxykey60, 115, 116 and 398 in
 * suppliers through ArcRecorder.createSupplier and stores each one under a new key. It then reads
 * those new keys back, along with values put by other tasks, such as the Vert.x instance and the
 * two event-loop suppliers from VertxCoreProcessor's build step (proxykey67, 75, 76). Everything
 * goes into one map keyed by bean identifier strings, which is handed to initRuntimeSupplierBeans,
 * so every producer of a key read here has to run before this task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        ArcRecorder recorder = new ArcRecorder();
        // The raw cast relies on the value under this key being a RuntimeValue; a value of any
        // other type makes the cast throw ClassCastException.
        RuntimeValue httpBinderConfigurationValue = (RuntimeValue) context.getValue("proxykey60");
        Object httpBinderConfigurationSupplier = recorder.createSupplier(httpBinderConfigurationValue);
        // Putting the supplier into the context, rather than keeping it local, lets the
        // map-building code below fetch it back by key proxykey402 in the same way as values from
        // other tasks.
        context.putValue("proxykey402", httpBinderConfigurationSupplier);
        RuntimeValue routerValue = (RuntimeValue) context.getValue("proxykey115");
        Object routerSupplier = recorder.createSupplier(routerValue);
        context.putValue("proxykey403", routerSupplier);
        RuntimeValue mutinyRouterValue = (RuntimeValue) context.getValue("proxykey116");
        Object mutinyRouterSupplier = recorder.createSupplier(mutinyRouterValue);
        context.putValue("proxykey404", mutinyRouterSupplier);
        RuntimeValue dynamoDbClientBuilderValue = (RuntimeValue) context.getValue("proxykey398");
        Object dynamoDbClientBuilderSupplier = recorder.createSupplier(dynamoDbClientBuilderValue);
        context.putValue("proxykey405", dynamoDbClientBuilderSupplier);
        // Map keys are bean identifier strings. Each put below uses a different key, so every
        // value read ends up as its own entry; a repeated key would replace the earlier entry.
        Map beans = new HashMap();
        Object dynamoDbClientBuilder = context.getValue("proxykey405");
        beans.put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c", dynamoDbClientBuilder);
        Object vertx = context.getValue("proxykey67");
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object managedExecutor = context.getValue("proxykey65");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object router = context.getValue("proxykey403");
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        // This entry comes from the StartupContext's own key for the raw command-line arguments
        // rather than from a proxykey value.
        Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        // proxykey75 and proxykey76 hold the main and boss suppliers stored by
        // VertxCoreProcessor's build step, so both EventLoopGroup entries need that step to have
        // run first. The two entries are told apart only by the suffix of their bean identifier.
        Object mainEventLoopGroup = context.getValue("proxykey75");
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        Object bossEventLoopGroup = context.getValue("proxykey76");
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        Object mutinyRouter = context.getValue("proxykey404");
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object oasFilter = context.getValue("proxykey129");
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
        Object httpBinderConfiguration = context.getValue("proxykey402");
        beans.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c", httpBinderConfiguration);
        Object tenantConfigBean = context.getValue("proxykey84");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        Object userInfoCache = context.getValue("proxykey86");
        beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        Object dataSource = context.getValue("proxykey111");
        beans.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
        // Called once, after every entry has been put into the map.
        recorder.initRuntimeSupplierBeans(beans);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
