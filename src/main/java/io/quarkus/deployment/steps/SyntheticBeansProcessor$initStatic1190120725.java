/*
 * Performs the same supplier-bean registration as the runtime variant, but for the static-init
 * phase. It wraps the RuntimeValue under proxykey40 in a supplier and stores it as proxykey400. It
 * then gathers that supplier and four values put by other tasks into a map keyed by bean
 * identifier strings and passes the map to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask
{
    @Override
    public void deploy(final StartupContext context)
    {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] templateParams = $quarkus$createArray();
        deploy_0(context, templateParams);
    }

    public void deploy_0(StartupContext context, Object[] templateParams)
    {
        ArcRecorder recorder = new ArcRecorder();
        RuntimeValue healthSupportValue = (RuntimeValue) context.getValue("proxykey40");
        Object healthSupportSupplier = recorder.createSupplier(healthSupportValue);
        // This put must come before the datasource-health entry below, which reads the same
        // supplier back by key proxykey400.
        context.putValue("proxykey400", healthSupportSupplier);
        Map beans = new HashMap();
        Object jacksonSupport = context.getValue("proxykey122");
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_97d170e1550eee4afc0af065b78cda302a97674c", jacksonSupport);
        Object mongoClientSupport = context.getValue("proxykey125");
        beans.put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", mongoClientSupport);
        Object resteasyConfigSupport = context.getValue("proxykey37");
        beans.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", resteasyConfigSupport);
        // Like the other proxykey reads, this expects the task that writes proxykey109 to have
        // already run.
        Object dataSourceSupport = context.getValue("proxykey109");
        beans.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
        Object dataSourcesHealthSupport = context.getValue("proxykey400");
        beans.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourcesHealthSupport);
        recorder.initStaticSupplierBeans(beans);
    }

    public Object[] $quarkus$createArray()
    {
        return new Object[0];
    }
}
