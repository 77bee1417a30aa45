/*
 * Builds the HTTP security handlers at startup. One recorder, holding a fresh RuntimeValue and the
 * HTTP build-time config, produces the authentication mechanism handler, stored under proxykey72,
 * and the permission check handler, stored under proxykey73.
 */
package io.quarkus.deployment.steps;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] parameters) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        // The RuntimeValue is created empty and handed to the recorder, and nothing in this task
        // sets its value.
        io.quarkus.runtime.RuntimeValue runtimeValue = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder httpSecurityRecorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(
                runtimeValue, httpBuildTimeConfig);
        context.putValue("proxykey72",
                httpSecurityRecorder.authenticationMechanismHandler(true));
        context.putValue("proxykey73",
                httpSecurityRecorder.permissionCheckHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
