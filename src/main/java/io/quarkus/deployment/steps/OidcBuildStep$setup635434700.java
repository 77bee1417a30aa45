/*
 * Runs the OIDC setup at startup with the OIDC config, the TLS config and the supplier stored
 * under proxykey67. The result is stored under proxykey84.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup635434700 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.oidc.runtime.OidcRecorder oidcRecorder = new io.quarkus.oidc.runtime.OidcRecorder();
        io.quarkus.oidc.runtime.OidcConfig config = io.quarkus.runtime.generated.Config.OidcConfig;
        io.quarkus.runtime.TlsConfig tlsConfig = io.quarkus.runtime.generated.Config.TlsConfig;
        // The supplier is only cast and passed on here, not called, so getting its value is left
        // to the recorder.
        context.putValue("proxykey84",
                oidcRecorder.setup(config,
                        (java.util.function.Supplier) context.getValue("proxykey67"), tlsConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
