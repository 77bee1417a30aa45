/*
 * Registers RestTreeService with the Quarkus ArC container as a request-scoped bean. The
 * constructor keeps one supplier per dependency and records the bean's type set. create pulls
 * config, store, authorizer and principal supplier in that order and builds a
 * RestTreeService_Subclass with the interceptor. Injection sites receive a lazily made client
 * proxy from get(CreationalContext) rather than a direct instance. Bean identity is the fixed
 * identifier used by equals.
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

public class RestTreeService_Bean implements InjectableBean, Supplier {
   private final Set types;

   /**
    * Volatile, so once one thread sets the proxy, other threads reading it see the finished
    * object.
    */
   private volatile RestTreeService_ClientProxy proxy;

   private final Supplier principalProviderSupplier;

   private final Supplier storeProviderSupplier;

   private final Supplier configProviderSupplier;

   private final Supplier authorizerProviderSupplier;

   private final Supplier interceptorProviderSupplier;

   private RestTreeService_ClientProxy proxy() {
      // The field is copied into a local so the check and the return use one read.
      RestTreeService_ClientProxy proxy = this.proxy;
      return proxy == null?(this.proxy = new RestTreeService_ClientProxy("1123e0cb6eef4b3f02399d4cf846c222a78d2e83")):proxy;
   }

   public RestTreeService_Bean(Supplier configSupplier, Supplier storeSupplier, Supplier authorizerSupplier, Supplier principalSupplier, Supplier interceptorSupplier) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Only config goes through an injection-point-aware provider, tied to index 0 of the
         // @Inject constructor found by its parameter types. The other suppliers are kept as
         // passed.
         this.configProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, configSupplier, Class.forName("org.galrarel.services.config.ServerConfig", false, classLoader), Qualifiers.IP_DEFAULT_QUALIFIERS, new HashSet(), Reflections.findConstructor(RestTreeService.class, new Class[]{ServerConfig.class, VersionStore.class, Authorizer.class, Supplier.class}), 0));
         this.storeProviderSupplier = storeSupplier;
         this.authorizerProviderSupplier = authorizerSupplier;
         this.principalProviderSupplier = principalSupplier;
         this.interceptorProviderSupplier = interceptorSupplier;
         // This set is what getTypes reports as the bean's types. The classes are loaded through
         // the thread's context class loader without running their static initializers.
         this.types = Sets.of(new Object[]{Class.forName("org.galrarel.services.impl.BaseApiImpl", false, classLoader), Class.forName("org.galrarel.services.spi.TreeService", false, classLoader), Object.class, Class.forName("org.galrarel.services.rest.RestTreeService", false, classLoader), Class.forName("org.galrarel.services.impl.TreeApiImplWithAuthorization", false, classLoader), Class.forName("org.galrarel.services.impl.TreeApiImpl", false, classLoader)});
      } catch (Throwable e) {
         // Any failure, such as an unknown class name or a failed constructor lookup, passes
         // through unchanged as an unchecked throw.
         throw rethrow(e);
      }
   }

   public String getIdentifier() {
      return "1123e0cb6eef4b3f02399d4cf846c222a78d2e83";
   }

   public Object get() {
      // The Supplier view returns this bean object itself.
      return this;
   }

   public RestTreeService create(CreationalContext context) {
      // Each dependency is fetched through a child of the incoming context, in constructor
      // parameter order. This means dependent objects made for it belong to this instance.
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.configProviderSupplier.get();
      ServerConfig config = (ServerConfig)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.storeProviderSupplier.get();
      VersionStore store = (VersionStore)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.authorizerProviderSupplier.get();
      Authorizer authorizer = (Authorizer)provider.get(CreationalContextImpl.child(provider, context));
      provider = (InjectableReferenceProvider)this.principalProviderSupplier.get();
      Supplier principal = (Supplier)provider.get(CreationalContextImpl.child(provider, context));
      // The interceptor is taken from its supplier as is and given to the subclass with the
      // context.
      InjectableInterceptor interceptor = (InjectableInterceptor)this.interceptorProviderSupplier.get();
      return new RestTreeService_Subclass(config, store, authorizer, principal, context, interceptor);
   }

   public RestTreeService get(CreationalContext context) {
      // Returns the shared proxy for any context, including null.
      return this.proxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return RequestScoped.class;
   }

   public Class getBeanClass() {
      return RestTreeService.class;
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
         // True for any InjectableBean whose identifier matches, even if it is another class.
         return other instanceof InjectableBean?"1123e0cb6eef4b3f02399d4cf846c222a78d2e83".equals(((InjectableBean)other).getIdentifier()):false;
      }
   }

   public int hashCode() {
      // A constant that does not change with any field.
      return -1805912783;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
