/*
 * Builds the security-check table for four interceptors: RolesAllowed, PermitAll, Authenticated
 * and DenyAll. For each one it creates two checks, one for the constructor (<init>, no parameters)
 * and one for intercept (one InvocationContext parameter). It then registers all eight method
 * entries on one builder and finishes with create. Every value passes through the startup context:
 * checks and the builder are stored under their own keys, and each addMethod reads them back
 * instead of using the local variables. So every check and the builder must be stored before the
 * first read, and create must follow the last addMethod.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] $quarkus_proxies) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // Both rolesAllowed checks get a one-element role array, but the init and intercept checks
        // are built from separate arrays and separate calls.
        String[] rolesAllowedInitRoles = new String[1];
        rolesAllowedInitRoles[0] = "";
        Object rolesAllowedInitCheck = recorder.rolesAllowed(rolesAllowedInitRoles);
        startupContext.putValue("proxykey132", rolesAllowedInitCheck);
        String[] rolesAllowedInterceptRoles = new String[1];
        rolesAllowedInterceptRoles[0] = "";
        Object rolesAllowedInterceptCheck = recorder.rolesAllowed(rolesAllowedInterceptRoles);
        startupContext.putValue("proxykey133", rolesAllowedInterceptCheck);
        // permitAll, authenticated and denyAll are likewise each called twice, once for the init
        // entry and once for the intercept entry, and each result is stored under its own key.
        Object permitAllInitCheck = recorder.permitAll();
        startupContext.putValue("proxykey134", permitAllInitCheck);
        Object permitAllInterceptCheck = recorder.permitAll();
        startupContext.putValue("proxykey135", permitAllInterceptCheck);
        Object authenticatedInitCheck = recorder.authenticated();
        startupContext.putValue("proxykey136", authenticatedInitCheck);
        Object authenticatedInterceptCheck = recorder.authenticated();
        startupContext.putValue("proxykey137", authenticatedInterceptCheck);
        Object denyAllInitCheck = recorder.denyAll();
        startupContext.putValue("proxykey138", denyAllInitCheck);
        Object denyAllInterceptCheck = recorder.denyAll();
        startupContext.putValue("proxykey139", denyAllInterceptCheck);
        // The builder is stored before any addMethod so each registration below can fetch it by
        // key; all eight fetch the same key and so add to one builder.
        Object checksBuilder = recorder.newBuilder();
        startupContext.putValue("proxykey141", checksBuilder);
        // Intercept entries describe a one-parameter method whose parameter type is given as the
        // class-name string javax.interceptor.InvocationContext.
        String[] rolesAllowedInterceptParams = new String[1];
        rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object rolesAllowedInterceptBuilderValue = startupContext.getValue("proxykey141");
        // The cast requires newBuilder to have returned a RuntimeValue; any other type fails here
        // with ClassCastException.
        RuntimeValue rolesAllowedInterceptBuilder = (RuntimeValue) rolesAllowedInterceptBuilderValue;
        // The key must match the method kind: reading the init key here would attach the
        // constructor's check to intercept.
        Object rolesAllowedInterceptCheckValue = startupContext.getValue("proxykey133");
        // Each check must likewise be a SecurityCheck for its cast to succeed.
        SecurityCheck rolesAllowedInterceptSecurityCheck = (SecurityCheck) rolesAllowedInterceptCheckValue;
        // addMethod identifies its target by declaring class name, method name and parameter type
        // names. For example, the DenyAll intercept entry below is (DenyAllInterceptor, intercept,
        // [InvocationContext]) with the check read from the denyAll intercept key.
        recorder.addMethod(rolesAllowedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                rolesAllowedInterceptParams, rolesAllowedInterceptSecurityCheck);
        String[] permitAllInterceptParams = new String[1];
        permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object permitAllInterceptBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue permitAllInterceptBuilder = (RuntimeValue) permitAllInterceptBuilderValue;
        Object permitAllInterceptCheckValue = startupContext.getValue("proxykey135");
        SecurityCheck permitAllInterceptSecurityCheck = (SecurityCheck) permitAllInterceptCheckValue;
        recorder.addMethod(permitAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept", permitAllInterceptParams, permitAllInterceptSecurityCheck);
        String[] denyAllInterceptParams = new String[1];
        denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object denyAllInterceptBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue denyAllInterceptBuilder = (RuntimeValue) denyAllInterceptBuilderValue;
        Object denyAllInterceptCheckValue = startupContext.getValue("proxykey139");
        SecurityCheck denyAllInterceptSecurityCheck = (SecurityCheck) denyAllInterceptCheckValue;
        recorder.addMethod(denyAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept", denyAllInterceptParams, denyAllInterceptSecurityCheck);
        // Constructor entries use the method name <init> and a zero-length parameter array,
        // matching a no-argument constructor.
        String[] authenticatedInitParams = new String[0];
        Object authenticatedInitBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue authenticatedInitBuilder = (RuntimeValue) authenticatedInitBuilderValue;
        Object authenticatedInitCheckValue = startupContext.getValue("proxykey136");
        SecurityCheck authenticatedInitSecurityCheck = (SecurityCheck) authenticatedInitCheckValue;
        recorder.addMethod(authenticatedInitBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", authenticatedInitParams,
                authenticatedInitSecurityCheck);
        String[] permitAllInitParams = new String[0];
        Object permitAllInitBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue permitAllInitBuilder = (RuntimeValue) permitAllInitBuilderValue;
        Object permitAllInitCheckValue = startupContext.getValue("proxykey134");
        SecurityCheck permitAllInitSecurityCheck = (SecurityCheck) permitAllInitCheckValue;
        recorder.addMethod(permitAllInitBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>", permitAllInitParams, permitAllInitSecurityCheck);
        String[] authenticatedInterceptParams = new String[1];
        authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object authenticatedInterceptBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue authenticatedInterceptBuilder = (RuntimeValue) authenticatedInterceptBuilderValue;
        Object authenticatedInterceptCheckValue = startupContext.getValue("proxykey137");
        SecurityCheck authenticatedInterceptSecurityCheck = (SecurityCheck) authenticatedInterceptCheckValue;
        recorder.addMethod(authenticatedInterceptBuilder,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                authenticatedInterceptParams, authenticatedInterceptSecurityCheck);
        String[] denyAllInitParams = new String[0];
        Object denyAllInitBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue denyAllInitBuilder = (RuntimeValue) denyAllInitBuilderValue;
        Object denyAllInitCheckValue = startupContext.getValue("proxykey138");
        SecurityCheck denyAllInitSecurityCheck = (SecurityCheck) denyAllInitCheckValue;
        recorder.addMethod(denyAllInitBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>", denyAllInitParams, denyAllInitSecurityCheck);
        String[] rolesAllowedInitParams = new String[0];
        Object rolesAllowedInitBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue rolesAllowedInitBuilder = (RuntimeValue) rolesAllowedInitBuilderValue;
        Object rolesAllowedInitCheckValue = startupContext.getValue("proxykey132");
        SecurityCheck rolesAllowedInitSecurityCheck = (SecurityCheck) rolesAllowedInitCheckValue;
        recorder.addMethod(rolesAllowedInitBuilder,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", rolesAllowedInitParams,
                rolesAllowedInitSecurityCheck);
        // create is the final call and takes the same builder, fetched once more from the context,
        // after all eight addMethod calls have run on it.
        Object createBuilderValue = startupContext.getValue("proxykey141");
        RuntimeValue createBuilder = (RuntimeValue) createBuilderValue;
        recorder.create(createBuilder);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
