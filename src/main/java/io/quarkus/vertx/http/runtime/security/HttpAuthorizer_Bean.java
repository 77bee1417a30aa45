/*
 * Registers HttpAuthorizer with the Arc container as a singleton bean and builds its instances.
 * The constructor keeps suppliers of reference providers for three injected dependencies, and
 * builds a fourth provider for an Instance<HttpSecurityPolicy> injection point on the
 * HttpAuthorizer constructor. create resolves the four dependencies in constructor order, each
 * under a child creational context, and passes them to that constructor. get(CreationalContext)
 * takes the shared instance from the active Singleton context instead of building one. Equality
 * and hashing rest on a fixed identifier string.
 */
package io.quarkus.vertx.http.runtime.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.spi.runtime.AuthorizationController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

/**
 * Also a Supplier whose get returns this bean, so the bean can be handed to code that expects a
 * supplier of beans.
 */
public class HttpAuthorizer_Bean implements InjectableBean,Supplier {
    private final Set types;
    /**
     * Each supplier must yield an InjectableReferenceProvider, because create casts its result to
     * that type without checking.
     */
    private final Supplier httpAuthenticatorSupplier;
    private final Supplier instanceSupplier;
    private final Supplier authorizationControllerSupplier;
    private final Supplier identityProviderManagerSupplier;

    public HttpAuthorizer_Bean(Supplier httpAuthenticatorSupplier, Supplier identityProviderManagerSupplier, Supplier authorizationControllerSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.httpAuthenticatorSupplier = httpAuthenticatorSupplier;
            this.identityProviderManagerSupplier = identityProviderManagerSupplier;
            this.authorizationControllerSupplier = authorizationControllerSupplier;
            Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] array = new Type[1];
            // Loaded through the context class loader with initialize set to false, so naming the
            // class does not run its static initializers; it becomes the single type argument of
            // Instance.
            array[0] = (Type) Class.forName("io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy", false, Thread.currentThread().getContextClassLoader());
            // Instance<HttpSecurityPolicy>
            Type type = new ParameterizedTypeImpl((Type) Class.forName("javax.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), array);
            Set empty = new HashSet();
            Class[] arr = new Class[4];
            arr[0] = HttpAuthenticator.class;
            arr[1] = IdentityProviderManager.class;
            arr[2] = AuthorizationController.class;
            arr[3] = Instance.class;
            // These parameter types must match the HttpAuthorizer constructor in order. The 3
            // passed to InstanceProvider is the zero-based position of the Instance parameter, so
            // reordering that constructor means updating both this array and that index.
            Constructor constructor = Reflections.findConstructor(HttpAuthorizer.class, arr);
            InstanceProvider provider = new InstanceProvider(type, qualifiers, this, empty, constructor, 3);
            // Wrapped so the Instance provider is reached through a Supplier like the other three,
            // which lets create treat all four dependencies alike.
            this.instanceSupplier = new FixedValueSupplier(provider);
            Object[] classes = new Object[2];
            classes[0] = Class.forName("io.quarkus.vertx.http.runtime.security.HttpAuthorizer", false, classLoader);
            classes[1] = Object.class;
            this.types = Sets.of(classes);
        } catch (Throwable e) {
            // Any Throwable, including a checked ClassNotFoundException from Class.forName, leaves
            // the constructor unchanged and unwrapped.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "2e93f0e50cf71586f5bc8dacf29ec0b460d46a13";
    }

    public Object get() {
        return this;
    }

    /**
     * Dependencies are resolved in the order the constructor takes them. Each provider gets a
     * child of creationalContext, so the objects it creates for this bean are recorded under the
     * bean's own context.
     */
    public io.quarkus.vertx.http.runtime.security.HttpAuthorizer create(CreationalContext creationalContext) {
        Object authenticatorProvider = this.httpAuthenticatorSupplier.get();
        Object authenticatorContext = CreationalContextImpl.child((InjectableReferenceProvider) authenticatorProvider, creationalContext);
        Object authenticator = ((InjectableReferenceProvider) authenticatorProvider).get((CreationalContext) authenticatorContext);
        Object identityProviderManagerProvider = this.identityProviderManagerSupplier.get();
        Object identityProviderManagerContext = CreationalContextImpl.child((InjectableReferenceProvider) identityProviderManagerProvider, creationalContext);
        Object identityProviderManager = ((InjectableReferenceProvider) identityProviderManagerProvider).get((CreationalContext) identityProviderManagerContext);
        Object controllerProvider = this.authorizationControllerSupplier.get();
        Object controllerContext = CreationalContextImpl.child((InjectableReferenceProvider) controllerProvider, creationalContext);
        Object controller = ((InjectableReferenceProvider) controllerProvider).get((CreationalContext) controllerContext);
        Object instanceProvider = this.instanceSupplier.get();
        Object instanceContext = CreationalContextImpl.child((InjectableReferenceProvider) instanceProvider, creationalContext);
        Object policies = ((InjectableReferenceProvider) instanceProvider).get((CreationalContext) instanceContext);
        return new HttpAuthorizer((HttpAuthenticator) authenticator, (IdentityProviderManager) identityProviderManager, (AuthorizationController) controller, (Instance) policies);
    }

    /**
     * The creationalContext argument is not used. A new context bound to this bean is created, and
     * the Singleton context returns the instance it holds for this bean, so repeated calls share
     * one HttpAuthorizer.
     */
    public HttpAuthorizer get(CreationalContext creationalContext) {
        ArcContainer arc = Arc.container();
        CreationalContextImpl childContext = new CreationalContextImpl(this);
        Object instance = arc.getActiveContext(Singleton.class).get(this, childContext);
        return (HttpAuthorizer) instance;
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return HttpAuthorizer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * The other object counts as equal when it is any InjectableBean reporting the same
     * identifier, whatever its class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other == null) {
                return false;
            } else {
                if (other instanceof InjectableBean) {
                    return "2e93f0e50cf71586f5bc8dacf29ec0b460d46a13".equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * A fixed value, so every instance of this class hashes alike, in line with equals for them.
     */
    public int hashCode() {
        return 1538657529;
    }

    public String toString() {
        return Beans.toString(this);
    }

    /**
     * The cast to T is erased, so x is thrown as it is, without being wrapped. The
     * RuntimeException return type only lets callers write throw rethrow(e); nothing is ever
     * returned.
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
