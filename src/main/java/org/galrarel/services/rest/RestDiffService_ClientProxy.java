/*
 * Stands in for RestDiffService at injection points and forwards each call to the instance the
 * container currently resolves for the bean. That instance is fetched afresh on every call, so one
 * proxy serves many requests. getDiff(String…) and toString call the delegate directly; the other
 * methods, declared on BaseApiImpl or DiffApiImpl, are invoked by reflection against their
 * declaring class, with explicit parameter types and a cast result. The bean field is unset while
 * the superclass constructor runs, so any call made then falls back to the superclass body.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.Reflections;

import java.security.Principal;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.error.NessieReferenceNotFoundException;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.DiffResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.authz.BatchAccessChecker;
import org.galrarel.services.authz.ServerAccessContext;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.Hash;
import org.galrarel.versioned.NamedRef;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.WithHash;

public class RestDiffService_ClientProxy extends RestDiffService implements ClientProxy {

    /**
     * Null only until this constructor assigns it; every method tests it to choose between
     * delegating and running the superclass body.
     */
    private final InjectableBean bean;

    public RestDiffService_ClientProxy(String beanId) {
        // Resolves the bean once per proxy, by the identifier that RestDiffService_Bean passes in.
        this.bean = Arc.container().bean(beanId);
    }

    private RestDiffService delegate() {
        // Looked up on every call rather than cached, so each call reaches the instance current at
        // that moment; the cast expects a RestDiffService.
        return (RestDiffService) ClientProxies.getDelegate(bean);
    }

    @Override
    public Object arc_contextualInstance() {
        // Exposes the real instance behind the proxy.
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public VersionStore getStore() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            // Empty type and value arrays select the no-argument getStore declared on BaseApiImpl,
            // which then runs on the delegate.
            return (VersionStore) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "getStore", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.getStore();
        }
    }

    @Override
    public ServerConfig getConfig() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            return (ServerConfig) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "getConfig", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.getConfig();
        }
    }

    @Override
    public String toString() {
        // Printing the proxy prints the delegate, which means an instance is resolved.
        return bean != null ? delegate().toString() : super.toString();
    }

    @Override
    public DiffResponse getDiff(String fromRef, String fromHashOnRef, String toRef, String toHashOnRef) throws NessieNotFoundException {
        // A direct call, so the delegate's own override runs, including the interception in
        // RestDiffService_Subclass when the delegate is one.
        return bean != null ? delegate().getDiff(fromRef, fromHashOnRef, toRef, toHashOnRef) : super.getDiff(fromRef, fromHashOnRef, toRef, toHashOnRef);
    }

    @Override
    public ServerAccessContext createAccessContext() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            // Builds the access context on the delegate, so it reflects that instance's
            // dependencies.
            return (ServerAccessContext) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "createAccessContext", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.createAccessContext();
        }
    }

    @Override
    public org.galrarel.versioned.MetadataRewriter<CommitMeta> commitMetaUpdate(java.lang.String message) {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{java.lang.String.class};
            Object[] paramValues = new Object[]{message};
            // The type array must name String exactly for the lookup to find commitMetaUpdate; the
            // cast of the result is unchecked.
            return (org.galrarel.versioned.MetadataRewriter<CommitMeta>) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "commitMetaUpdate", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.commitMetaUpdate(message);
        }
    }

    @Override
    public Principal getPrincipal() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            return (Principal) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "getPrincipal", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.getPrincipal();
        }
    }

    @Override
    public DiffResponse getDiff(Hash fromHash, Hash toHash) throws NessieNotFoundException {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{Hash.class, Hash.class};
            Object[] paramValues = new Object[]{fromHash, toHash};
            // Looked up on DiffApiImpl, where this overload is declared, rather than on
            // BaseApiImpl.
            return (DiffResponse) Reflections.invokeMethod(org.galrarel.services.impl.DiffApiImpl.class, "getDiff", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.getDiff(fromHash, toHash);
        }
    }

    @Override
    public BatchAccessChecker startAccessCheck() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            return (BatchAccessChecker) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "startAccessCheck", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.startAccessCheck();
        }
    }

    public WithHash<NamedRef> namedRefWithHashOrThrow(java.lang.String namedRef, java.lang.String hashOnRef) throws NessieReferenceNotFoundException {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{java.lang.String.class, java.lang.String.class};
            Object[] paramValues = new Object[]{namedRef, hashOnRef};
            return (WithHash<NamedRef>) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "namedRefWithHashOrThrow", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.namedRefWithHashOrThrow(namedRef, hashOnRef);
        }
    }

    @Override
    public Authorizer getAuthorizer() {
        if (bean != null) {
            RestDiffService proxyDelegate = delegate();
            Class<?>[] paramTypes = new Class<?>[]{};
            Object[] paramValues = new Object[]{};
            // Same pattern as getStore, returning the delegate's Authorizer.
            return (Authorizer) Reflections.invokeMethod(org.galrarel.services.impl.BaseApiImpl.class, "getAuthorizer", paramTypes, proxyDelegate, paramValues);
        } else {
            return super.getAuthorizer();
        }
    }
}
