/*
 * Describes RestV2TreeResource to the Arc container: its identifier, the types it exposes, request
 * scope, bean class, and how to build an instance. create() resolves four service dependencies
 * through their injectable providers, each under a child of the given creational context. It then
 * builds RestV2TreeResource_Subclass from those services and the interceptor. get(context) ignores
 * its argument and returns one shared client proxy, built with the same identifier this bean
 * reports.
 */
package org.galrarel.services.rest;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.services.spi.ConfigService;
import org.galrarel.services.spi.ContentService;
import org.galrarel.services.spi.DiffService;
import org.galrarel.services.spi.TreeService;

/*
 * Request-scoped bean for RestV2TreeResource; instances are created as an
 * intercepted subclass and handed out through a lazily created client proxy.
 */
public class RestV2TreeResource_Bean
        implements InjectableBean,
                Supplier {

    /**
     * Fixed at construction to the two API types, the resource class and Object.
     */
    private final Set types;

    /**
     * Volatile so that a proxy published by one thread is fully seen by others. Creation takes no
     * lock, so two threads may each build one, and the later write replaces the earlier.
     */
    private volatile RestV2TreeResource_ClientProxy proxy;

    /**
     * Each supplier yields an InjectableReferenceProvider that is only read inside create(), so
     * dependencies are resolved per instance rather than at bean construction.
     */
    private final Supplier contentServiceSupplier;
    private final Supplier configServiceSupplier;
    private final Supplier treeServiceSupplier;
    private final Supplier diffServiceSupplier;
    private final Supplier interceptorSupplier;

    private RestV2TreeResource_ClientProxy proxy() {
        // Reads the volatile field once into a local so the check and the return see the same
        // value.
        RestV2TreeResource_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy =
                    new RestV2TreeResource_ClientProxy("4827126374f7ca70f05a9f36583b9ae8dc40249b");
            this.proxy = proxy;
        }
        return proxy;
    }

    public RestV2TreeResource_Bean(
            Supplier configServiceSupplier,
            Supplier treeServiceSupplier,
            Supplier contentServiceSupplier,
            Supplier diffServiceSupplier,
            Supplier interceptorSupplier) {
        try {
            // With initialize set to false, Class.forName loads the types through the thread's
            // context class loader without running their static initializers.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.configServiceSupplier = configServiceSupplier;
            this.treeServiceSupplier = treeServiceSupplier;
            this.contentServiceSupplier = contentServiceSupplier;
            this.diffServiceSupplier = diffServiceSupplier;
            this.interceptorSupplier = interceptorSupplier;
            this.types =
                    Sets.of(
                            Class.forName("org.galrarel.api.v2.TreeApi", false, classLoader),
                            Class.forName("org.galrarel.api.v2.http.HttpTreeApi", false, classLoader),
                            Class.forName(
                                    "org.galrarel.services.rest.RestV2TreeResource", false, classLoader),
                            Object.class);
        } catch (Throwable t) {
            // rethrow lets a checked exception such as ClassNotFoundException leave the
            // constructor unwrapped.
            throw rethrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "4827126374f7ca70f05a9f36583b9ae8dc40249b";
    }

    @Override
    public Object get() {
        // As a Supplier it returns itself, so anything holding a supplier of this bean gets the
        // bean object.
        return this;
    }

    @Override
    public RestV2TreeResource create(CreationalContext context) {
        // Dependencies are resolved in a fixed order: config, tree, content, diff. Each child
        // context records the dependency under the context passed in.
        InjectableReferenceProvider configServiceInjectableProvider =
                (InjectableReferenceProvider) configServiceSupplier.get();
        CreationalContextImpl configServiceCreationalContext =
                CreationalContextImpl.child(configServiceInjectableProvider, context);

        Object configServiceMember =
                configServiceInjectableProvider.get(configServiceCreationalContext);
        InjectableReferenceProvider treeServiceInjectableProvider =
                (InjectableReferenceProvider) treeServiceSupplier.get();
        CreationalContextImpl treeServiceCreationalContext =
                CreationalContextImpl.child(treeServiceInjectableProvider, context);

        Object treeServiceMember = treeServiceInjectableProvider.get(treeServiceCreationalContext);
        InjectableReferenceProvider contentServiceInjectableProvider =
                (InjectableReferenceProvider) contentServiceSupplier.get();
        CreationalContextImpl contentServiceCreationalContext =
                CreationalContextImpl.child(contentServiceInjectableProvider, context);

        Object contentServiceMember =
                contentServiceInjectableProvider.get(contentServiceCreationalContext);
        InjectableReferenceProvider diffServiceInjectableProvider =
                (InjectableReferenceProvider) diffServiceSupplier.get();
        CreationalContextImpl diffServiceCreationalContext =
                CreationalContextImpl.child(diffServiceInjectableProvider, context);

        Object diffServiceMember = diffServiceInjectableProvider.get(diffServiceCreationalContext);
        // The interceptor supplier's value is cast to InjectableInterceptor and passed in
        // directly, without a child context.
        Object injectableInterceptorProvider = interceptorSupplier.get();

        return new RestV2TreeResource_Subclass(
                (ConfigService) configServiceMember,
                (TreeService) treeServiceMember,
                (ContentService) contentServiceMember,
                (DiffService) diffServiceMember,
                context,
                (InjectableInterceptor) injectableInterceptorProvider);
    }

    @Override
    public RestV2TreeResource get(CreationalContext context) {
        // Returns the shared proxy, not a new instance, and the context argument is unused; real
        // instances come only from create().
        return proxy();
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return RequestScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return RestV2TreeResource.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equality depends only on the identifier, so any InjectableBean reporting the same string
     * counts as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof InjectableBean)) {
            return false;
        } else {
            InjectableBean otherBean = (InjectableBean) other;
            return "4827126374f7ca70f05a9f36583b9ae8dc40249b".equals(otherBean.getIdentifier());
        }
    }

    @Override
    public int hashCode() {
        // A constant, so it stays consistent with equals, which compares only the identifier.
        return -2113207035;
    }

    public String toString() {
        return Beans.toString(this);
    }

    /**
     * The cast to T is erased, so the throwable is thrown unchanged. The declared RuntimeException
     * return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
