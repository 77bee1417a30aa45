/*
 * Describes the request-scoped RestNamespaceService to the ArC container and builds its instances.
 * The constructor wraps the ServerConfig provider as a known injection point, keeps the version
 * store, authorizer and principal suppliers, and records six bean types. create() resolves the
 * four dependencies through child creational contexts and returns a plain RestNamespaceService
 * with no interceptor, while get() returns one lazily made client proxy. The identifier string
 * drives equality and must match the one the proxy is built with.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.security.Principal;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class RestNamespaceService_Bean implements InjectableBean, Supplier {

    private final Set<Type> types;
    private final Supplier<InjectableReferenceProvider<ServerConfig>> configSupplier;
    /**
     * Volatile, so a proxy written here is seen complete by other threads that read it.
     */
    private volatile RestNamespaceService_ClientProxy proxy;
    private final Supplier<InjectableReferenceProvider<VersionStore>> storeSupplier;
    private final Supplier<InjectableReferenceProvider<Authorizer>> authorizerSupplier;
    private final Supplier<InjectableReferenceProvider<Supplier<Principal>>> principalSupplier;

    private RestNamespaceService_ClientProxy proxy() {
        // One read of the field keeps the check and the return on the same reference.
        RestNamespaceService_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            // Built with the bean's identifier, which the proxy uses to find this bean in the
            // container.
            proxy = new RestNamespaceService_ClientProxy("ac49ded2e34798a52050b33e91221630687b1e08");
            this.proxy = proxy;
        }
        return proxy;
    }

    public RestNamespaceService_Bean(Supplier<InjectableReferenceProvider<ServerConfig>> configProviderSupplier, Supplier<InjectableReferenceProvider<VersionStore>> storeSupplier, Supplier<InjectableReferenceProvider<Authorizer>> authorizerSupplier, Supplier<InjectableReferenceProvider<Supplier<Principal>>> principalSupplier) {
        // Whatever this block throws, including ClassNotFoundException, is rethrown unchanged and
        // unchecked by rethrow.
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Qualifiers
            Set<Annotation> qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // config
            Constructor<?> paramInjectionPointMember = Reflections.findConstructor(RestNamespaceService.class,org.galrarel.services.config.ServerConfig.class,org.galrarel.versioned.VersionStore.class,org.galrarel.services.authz.Authorizer.class,java.util.function.Supplier.class);
            Set<Annotation> paramInjectionPointAnnotations0 = new HashSet<Annotation>();
            InjectableBean<?> declaringBean = this;
            // Loads ServerConfig without initializing it.
            Class<?> rawType = Class.forName("org.galrarel.services.config.ServerConfig", false, cl);
            Set<Annotation> paramInjectionPointQualifiers = qualifiers;
            // Records ServerConfig as parameter 0 of RestNamespaceService's four-argument
            // constructor, with default qualifiers and an empty annotation set, so its provider
            // sees this injection point; the other three suppliers are stored as given.
            CurrentInjectionPointProvider<ServerConfig> configInjectionPoint = new CurrentInjectionPointProvider<ServerConfig>(declaringBean, configProviderSupplier, rawType, paramInjectionPointQualifiers, paramInjectionPointAnnotations0, paramInjectionPointMember, 0);
            // Returns the same wrapper each time, letting create() call get() on every supplier
            // alike.
            this.configSupplier = new FixedValueSupplier<>(configInjectionPoint);
            // store
            this.storeSupplier = storeSupplier;
            // authz
            this.authorizerSupplier = authorizerSupplier;
            // principalSupplier
            this.principalSupplier = principalSupplier;
            // bean types
            java.lang.ClassLoader localValue1 = cl;
            Class<?> localValue2 = null;
            // A class missing from the loader makes this constructor fail.
            localValue2 = Class.forName("org.galrarel.services.spi.NamespaceService", false, localValue1);
            Class<?> localValue3 = null;
            localValue3 = Class.forName("org.galrarel.services.impl.BaseApiImpl", false, localValue1);
            Class<?> localValue4 = null;
            localValue4 = Class.forName("org.galrarel.services.impl.NamespaceApiImplWithAuthorization", false, localValue1);
            Class<?> localValue5 = null;
            localValue5 = Class.forName("org.galrarel.services.impl.NamespaceApiImpl", false, localValue1);
            Class<?> localValue6 = null;
            localValue6 = Class.forName("org.galrarel.services.rest.RestNamespaceService", false, localValue1);
            Class<?> localValue7 = null;
            localValue7 = Object.class;
            // These six types, Object among them, are the types the bean can be injected as; as a
            // set, their order is irrelevant.
            Type[] localArray0 = {localValue2, localValue3, localValue4, localValue5, localValue6, localValue7};
            Set<java.lang.reflect.Type> localValue8 = null;
            localValue8 = Sets.of(localArray0);
            Set<java.lang.reflect.Type> localValue9 = null;
            localValue9 = localValue8;
            this.types = localValue9;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        // Must stay equal to the id passed to the proxy and compared in equals.
        return "ac49ded2e34798a52050b33e91221630687b1e08";
    }

    @Override
    public Object get() {
        // The bean is its own Supplier value.
        return this;
    }

    /**
     * Each dependency is created in a child context of the given one, tying its lifetime to this
     * instance.
     */
    @Override
    public RestNamespaceService create(CreationalContext context) {
        // configSupplier
        InjectableReferenceProvider<ServerConfig> configProvider = configSupplier.get();
        CreationalContextImpl configContext = CreationalContextImpl.child(configProvider, context);
        ServerConfig config = configProvider.get(configContext);
        // storeSupplier
        InjectableReferenceProvider<VersionStore> storeProvider = storeSupplier.get();
        CreationalContextImpl storeContext = CreationalContextImpl.child(storeProvider, context);
        VersionStore store = storeProvider.get(storeContext);
        // authorizerSupplier
        InjectableReferenceProvider<Authorizer> authorizerProvider = authorizerSupplier.get();
        CreationalContextImpl authorizerContext = CreationalContextImpl.child(authorizerProvider, context);
        Authorizer authorizer = authorizerProvider.get(authorizerContext);
        // principalSupplier
        InjectableReferenceProvider<Supplier<Principal>> principalProvider = principalSupplier.get();
        CreationalContextImpl principalContext = CreationalContextImpl.child(principalProvider, context);
        Supplier<Principal> principal = principalProvider.get(principalContext);
        // No interceptor is involved, so the plain class is instantiated, unlike in the diff
        // service bean.
        return new RestNamespaceService(config, store, authorizer, principal);
    }

    @Override
    public RestNamespaceService get(CreationalContext creationalContext) {
        // Ignores the context and always returns the shared proxy.
        return proxy();
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return RequestScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return RestNamespaceService.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof InjectableBean) {
            InjectableBean other = (InjectableBean) obj;
            return "ac49ded2e34798a52050b33e91221630687b1e08".equals(other.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A fixed value, which keeps hashCode consistent with the identifier-based equals.
        return -970922119;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    /**
     * Throws t itself, because the cast to T is erased; the return type only lets callers write
     * throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
