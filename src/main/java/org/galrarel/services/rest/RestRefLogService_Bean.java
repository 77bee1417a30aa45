/*
 * Describes the request-scoped RestRefLogService bean to the Quarkus ArC container and builds its
 * instances. The constructor stores suppliers for the config, store, authorizer,
 * principal-supplier and interceptor dependencies. create resolves each dependency and passes them
 * with the interceptor to RestRefLogService_Subclass. get(CreationalContext) never builds an
 * instance; it hands out a shared client proxy, so the real per-request instance comes from
 * create. equals compares the fixed identifier string, and hashCode returns a fixed constant.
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

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class RestRefLogService_Bean implements InjectableBean, Supplier {
   private final Set types;

   /**
    * Volatile so a proxy written by one thread is visible to the others that call proxy().
    */
   private volatile RestRefLogService_ClientProxy proxy;

   private final Supplier principalProviderSupplier;

   private final Supplier storeProviderSupplier;

   private final Supplier configProviderSupplier;

   private final Supplier authorizerProviderSupplier;

   private final Supplier interceptorProviderSupplier;

   private RestRefLogService_ClientProxy proxy() {
      // The field is read once into a local, so the null check and the returned value refer to the
      // same proxy.
      RestRefLogService_ClientProxy proxy = this.proxy;
      return proxy == null?(this.proxy = new RestRefLogService_ClientProxy("1b4431656d6c991326dc8aac718831bb1eb5fb3d")):proxy;
   }

   public RestRefLogService_Bean(Supplier configSupplier, Supplier storeSupplier, Supplier authorizerSupplier, Supplier principalSupplier, Supplier interceptorSupplier) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Config is wrapped in a provider bound to parameter index 0 of the four-argument
         // constructor (ServerConfig, VersionStore, Authorizer, Supplier). This lets the config
         // lookup see that injection point; FixedValueSupplier then always returns that one
         // provider.
         this.configProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, configSupplier, Class.forName("org.galrarel.services.config.ServerConfig", false, classLoader), Qualifiers.IP_DEFAULT_QUALIFIERS, new HashSet(), Reflections.findConstructor(RestRefLogService.class, new Class[]{ServerConfig.class, VersionStore.class, Authorizer.class, Supplier.class}), 0));
         // The remaining suppliers are stored exactly as passed.
         this.storeProviderSupplier = storeSupplier;
         this.authorizerProviderSupplier = authorizerSupplier;
         this.principalProviderSupplier = principalSupplier;
         this.interceptorProviderSupplier = interceptorSupplier;
         // These are the bean types it can be injected as. Class.forName with false loads each
         // class through the context class loader without initializing it.
         this.types = Sets.of(new Object[]{Class.forName("org.galrarel.services.rest.RestRefLogService", false, classLoader), Class.forName("org.galrarel.services.impl.BaseApiImpl", false, classLoader), Class.forName("org.galrarel.services.impl.RefLogApiImpl", false, classLoader), Object.class, Class.forName("org.galrarel.services.spi.RefLogService", false, classLoader), Class.forName("org.galrarel.services.impl.RefLogApiImplWithAuthorization", false, classLoader)});
      } catch (Throwable e) {
         // Any failure here, such as a class that cannot be found or a constructor lookup that
         // fails, is rethrown unchanged and unchecked.
         throw rethrow(e);
      }
   }

   public String getIdentifier() {
      return "1b4431656d6c991326dc8aac718831bb1eb5fb3d";
   }

   /**
    * As a Supplier, the bean yields itself.
    */
   public Object get() {
      return this;
   }

   public RestRefLogService create(CreationalContext context) {
      // Dependencies resolve in constructor order: config, store, authorizer, then principal. Each
      // provider gets its own child of the given context, so dependent objects it creates are tied
      // to this bean instance.
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.configProviderSupplier.get();
      ServerConfig config = (ServerConfig)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.storeProviderSupplier.get();
      VersionStore store = (VersionStore)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.authorizerProviderSupplier.get();
      Authorizer authorizer = (Authorizer)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.principalProviderSupplier.get();
      Supplier principal = (Supplier)provider.get(CreationalContextImpl.child(provider, context));
      // The interceptor comes straight from its supplier and is passed to the subclass, not
      // resolved through a creational context.
      InjectableInterceptor interceptor = (InjectableInterceptor)this.interceptorProviderSupplier.get();
      return new RestRefLogService_Subclass(config, store, authorizer, principal, context, interceptor);
   }

   public RestRefLogService get(CreationalContext context) {
      // The context is ignored, and every caller gets the cached proxy.
      return this.proxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return RequestScoped.class;
   }

   public Class getBeanClass() {
      return RestRefLogService.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else {
         // Any InjectableBean reporting the same identifier counts as equal, whatever its class.
         return other instanceof InjectableBean?"1b4431656d6c991326dc8aac718831bb1eb5fb3d".equals(((InjectableBean)other).getIdentifier()):false;
      }
   }

   public int hashCode() {
      // A fixed value that does not depend on any field.
      return -906018363;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The RuntimeException return type lets callers write "throw rethrow(e)", so the compiler
      // treats the call as ending the block. The method itself never returns normally.
      throw (T) thrown;
   }
}
