/*
 * Describes the request-scoped RestDiffService to the ArC container and builds its instances. The
 * constructor wraps the ServerConfig provider as a known injection point, keeps the suppliers for
 * the version store, the authorizer, the principal supplier and the one interceptor, and records
 * six bean types. create() resolves each dependency through a child creational context and returns
 * an intercepting RestDiffService_Subclass, while get() always hands out one lazily made client
 * proxy. Equality rests on the fixed identifier string, which the proxy also uses to find this
 * bean.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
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

public class RestDiffService_Bean implements InjectableBean, Supplier {

    private final Set<Type> types;
    private final Supplier<InjectableReferenceProvider<ServerConfig>> configSupplier;
    /**
     * Volatile, so a proxy written by one thread is seen fully built by threads that read the
     * field later.
     */
    private volatile RestDiffService_ClientProxy proxy;
    private final Supplier<InjectableReferenceProvider<VersionStore>> storeSupplier;
    private final Supplier<InjectableReferenceProvider<Authorizer>> authorizerSupplier;
    private final Supplier<InjectableReferenceProvider<Supplier<Principal>>> principalSupplier;
    /**
     * Supplies the single interceptor, whose instance the subclass constructor creates; unlike the
     * other dependencies it is not obtained through a reference provider in create().
     */
    private final Supplier<InjectableInterceptor<?>> interceptorSupplier;

    private RestDiffService_ClientProxy proxy() {
        // Reads the field once into a local, so the null check and the return see the same value.
        RestDiffService_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            // The id must equal getIdentifier(), since the proxy looks this bean up in the
            // container by it.
            proxy = new RestDiffService_ClientProxy("89da69190b078284633f1b1f2a8102ff594cca18");
            this.proxy = proxy;
        }
        return proxy;
    }

    public RestDiffService_Bean(Supplier<InjectableReferenceProvider<ServerConfig>> configProviderSupplier, Supplier<InjectableReferenceProvider<VersionStore>> storeSupplier, Supplier<InjectableReferenceProvider<Authorizer>> authorizerSupplier, Supplier<InjectableReferenceProvider<Supplier<Principal>>> principalSupplier, Supplier<InjectableInterceptor<?>> interceptorProviderSupplier) {
        // Any Throwable here, such as a ClassNotFoundException from Class.forName, goes through
        // rethrow, so the constructor fails with the original exception without declaring it.
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Qualifiers
            Set<Annotation> qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // config
            Constructor<?> paramInjectionPointMember = Reflections.findConstructor(RestDiffService.class,org.galrarel.services.config.ServerConfig.class,org.galrarel.versioned.VersionStore.class,org.galrarel.services.authz.Authorizer.class,java.util.function.Supplier.class);
            Set<Annotation> paramInjectionPointAnnotations0 = new HashSet<Annotation>();
            InjectableBean<?> declaringBean = this;
            // Passing false loads ServerConfig without running its static initializers.
            Class<?> rawType = Class.forName("org.galrarel.services.config.ServerConfig", false, cl);
            Set<Annotation> paramInjectionPointQualifiers = qualifiers;
            // Marks the ServerConfig as parameter 0 of the four-argument RestDiffService
            // constructor, with default qualifiers and no annotations, so code producing the
            // config can see which injection point it serves; store, authorizer and principal are
            // kept without such a wrapper.
            CurrentInjectionPointProvider<ServerConfig> configInjectionPoint = new CurrentInjectionPointProvider<ServerConfig>(declaringBean, configProviderSupplier, rawType, paramInjectionPointQualifiers, paramInjectionPointAnnotations0, paramInjectionPointMember, 0);
            // FixedValueSupplier returns the same wrapper on every get(), so create() treats
            // config like the other suppliers.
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
            // Each Class.forName here must succeed; a missing class aborts construction of the
            // bean.
            localValue2 = Class.forName("org.galrarel.services.spi.DiffService", false, localValue1);
            Class<?> localValue3 = null;
            localValue3 = Class.forName("org.galrarel.services.impl.BaseApiImpl", false, localValue1);
            Class<?> localValue4 = null;
            localValue4 = Class.forName("org.galrarel.services.rest.RestDiffService", false, localValue1);
            Class<?> localValue5 = null;
            localValue5 = Class.forName("org.galrarel.services.impl.DiffApiImplWithAuthorization", false, localValue1);
            Class<?> localValue6 = null;
            localValue6 = Object.class;
            Class<?> localValue7 = null;
            localValue7 = Class.forName("org.galrarel.services.impl.DiffApiImpl", false, localValue1);
            // These six types are what the bean can be resolved as, Object included; Sets.of makes
            // them a set, so their order does not matter.
            Type[] localArray0 = {localValue2, localValue3, localValue4, localValue5, localValue6, localValue7};
            Set<java.lang.reflect.Type> localValue8 = null;
            localValue8 = Sets.of(localArray0);
            Set<java.lang.reflect.Type> localValue9 = null;
            localValue9 = localValue8;
            this.types = localValue9;
            this.interceptorSupplier = interceptorProviderSupplier;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "89da69190b078284633f1b1f2a8102ff594cca18";
    }

    @Override
    public Object get() {
        // As a Supplier, the bean yields itself.
        return this;
    }

    /**
     * Each dependency gets a child of the given creational context, so dependent instances are
     * destroyed together with this bean instance.
     */
    @Override
    public RestDiffService create(CreationalContext context) {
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
        // interceptorSuppliers
        // The interceptor bean is looked up here but instantiated inside the subclass constructor.
        InjectableInterceptor<?> interceptor = interceptorSupplier.get();
        // Dependencies are resolved in constructor order: config, store, authorizer, principal.
        // The parent context, not a child, goes to the subclass, which derives its own child for
        // the interceptor.
        return new RestDiffService_Subclass(config, store, authorizer, principal, context, interceptor);
    }

    @Override
    public RestDiffService get(CreationalContext creationalContext) {
        // The context argument is ignored: every caller gets the shared proxy, never the instance
        // from create().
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
        return RestDiffService.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean with the same identifier counts as equal, not only this object; null and
     * objects of other types are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof InjectableBean) {
            InjectableBean other = (InjectableBean) obj;
            return "89da69190b078284633f1b1f2a8102ff594cca18".equals(other.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since equal beans share one identifier.
        return 1820636240;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    /**
     * The cast to T is erased at run time, so t is thrown unchanged, checked or not; the
     * RuntimeException return type lets callers write throw rethrow(t), so the compiler treats the
     * path as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
