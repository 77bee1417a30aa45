/*
 * Sets up the OIDC token cache at startup from the OIDC config and the supplier stored under
 * proxykey67. The result is stored under proxykey86.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        // The OIDC setup task and the Vert.x context storage task also read proxykey67, so all
        // three use the same stored supplier.
        context.putValue("proxykey86",
                new io.quarkus.oidc.runtime.OidcRecorder().setupTokenCache(io.quarkus.runtime.generated.Config.OidcConfig,
                        (java.util.function.Supplier) context.getValue("proxykey67")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
