/*
 * Describes the REST deployment as one QuarkusResteasyDeployment and passes it, with the path
 * "/api", to ResteasyStandaloneRecorder.staticInit. Apart from flags and job-service values, the
 * deployment carries two filled lists, scanned resource class names and provider class names, and
 * every other collection is set to a new empty one. Classes are named by string, so a renamed or
 * deleted class is not caught when this code compiles and only shows when something loads the
 * name. Every setter must run before staticInit, which is the method's last call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set on the context before deploy_0 builds anything.
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        // Unlike the boot step, this recorder gets an empty RuntimeValue rather than one wrapping
        // the HTTP configuration.
        RuntimeValue runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(runtimeValue);
        // Each collection setter below gets its own new HashMap, ArrayList or TreeMap, so no two
        // properties share a collection instance.
        QuarkusResteasyDeployment deployment = new QuarkusResteasyDeployment();
        deployment.setLanguageExtensions(new HashMap());
        deployment.setConstructedDefaultContextObjects(new HashMap());
        deployment.setResourceClasses(new ArrayList());
        // The boolean flags set here and below are all false except addCharset, which is true.
        deployment.setWiderRequestMatching(false);
        deployment.setDefaultContextObjects(new HashMap());
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        deployment.setRegisterBuiltin(false);
        deployment.setResourceFactories(new ArrayList());
        deployment.setUseContainerFormParams(false);
        // Capacity 8 equals the eight resource class names added below, so the list never has to
        // grow.
        List scannedResourceClasses = new ArrayList(8);
        scannedResourceClasses.add("org.galrarel.services.rest.RestRefLogResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestV2TreeResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestNamespaceResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestDiffResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestTreeResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestContentResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestConfigResource");
        scannedResourceClasses.add("org.galrarel.services.rest.RestV2ConfigResource");
        // These names go in only as scanned resource classes; the resource-class list set earlier
        // and the actual resource-class list set next stay empty.
        deployment.setScannedResourceClasses(scannedResourceClasses);
        deployment.setActualResourceClasses(new ArrayList());
        deployment.setJndiResources(new ArrayList());
        // The job service limits, base path and wait time are set separately from its enabled
        // flag, which is set to false a few lines down.
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        deployment.setScannedResourceClassesWithBuilder(new HashMap());
        deployment.setAsyncJobServiceEnabled(false);
        deployment.setAddCharset(true);
        // Capacity 48 matches the 48 provider names that follow. The list mixes framework and
        // application providers (body readers and writers, exception mappers, parameter
        // converters, filters and interceptors) in no sorted order. Nothing here removes
        // duplicates, so adding a name twice puts it in the list twice.
        List providerClasses = new ArrayList(48);
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        providerClasses.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        providerClasses.add("org.galrarel.services.rest.NamespaceParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providerClasses.add("org.galrarel.services.rest.ConstraintViolationExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses.add("io.quarkus.micrometer.runtime.binder.RestClientMetricsFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("org.galrarel.services.rest.NessieExceptionMapper");
        providerClasses.add("org.galrarel.services.rest.ValidationExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses.add("org.galrarel.services.rest.InstantParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add("org.galrarel.services.rest.ReferenceTypeParamConverterProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add("org.galrarel.services.rest.NessieJaxRsJsonMappingExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses.add("org.galrarel.services.rest.NessieJaxRsJsonParseExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add("org.galrarel.server.rest.ResteasyExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        providerClasses.add("org.galrarel.services.rest.ContentKeyParamConverterProvider");
        // Only this provider list carries names; the scanned and actual provider lists set below
        // stay empty.
        deployment.setProviderClasses(providerClasses);
        // The injector factory is named by a class string in the same package as
        // ResteasyInjectorFactoryRecorder, which the injection-setup step uses.
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        deployment.setResources(new ArrayList());
        deployment.setAsyncJobServiceMaxWait(300000L);
        deployment.setJndiComponentResources(new ArrayList());
        deployment.setMediaTypeMappings(new HashMap());
        deployment.setUnwrappedExceptions(new ArrayList());
        deployment.setScannedProviderClasses(new ArrayList());
        deployment.setActualProviderClasses(new ArrayList());
        deployment.setScannedJndiComponentResources(new ArrayList());
        deployment.setSecurityEnabled(false);
        // Properties use a TreeMap, unlike the HashMaps elsewhere, so any entries would iterate in
        // key order.
        deployment.setProperties(new TreeMap());
        deployment.setProviders(new ArrayList());
        // staticInit gets the fully populated deployment together with the literal path "/api".
        recorder.staticInit(deployment, "/api");
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
