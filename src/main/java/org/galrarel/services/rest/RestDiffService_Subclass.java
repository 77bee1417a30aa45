package org.galrarel.services.rest;

import io.quarkus.arc.ArcUndeclaredThrowableException;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Subclass;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InterceptedMethodMetadata;
import io.quarkus.arc.impl.InterceptorInvocation;
import io.quarkus.arc.impl.InvocationContexts;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.hibernate.validator.runtime.interceptor.MethodValidated_ArcAnnotationLiteral;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.galrarel.error.NessieNotFoundException;
import org.galrarel.model.DiffResponse;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

/**
 * Intercepting subclass: getDiff with four String arguments runs through the method-validation
 * interceptor chain.
 */
public class RestDiffService_Subclass extends RestDiffService implements Subclass {

    private final boolean constructed;

    public RestDiffService_Subclass(ServerConfig config, VersionStore store, Authorizer authorizer, Supplier principalSupplier, CreationalContext creationalContext, InjectableInterceptor bindingInterceptorInstance48) {
        // The superclass constructor runs before the chain is set up; calls made during it find
        // constructed false and skip interception.
        super(config, store, authorizer, principalSupplier);
        CreationalContextImpl<Object> ctx48 = CreationalContextImpl.child(creationalContext);
        // The interceptor instance is bound to a child context, so it is destroyed together with
        // this bean.
        final Object bindingInterceptorInstance58 = bindingInterceptorInstance48.get(ctx48);
        HashMap interceptorChains28 = new HashMap();
        HashMap methodMetadatas38 = new HashMap();
        // The chain holds exactly one around-invoke interceptor.
        List aroundInvokeInterceptorList67 = Collections.singletonList(InterceptorInvocation.aroundInvoke(bindingInterceptorInstance48, bindingInterceptorInstance58));
        interceptorChains28.put("i1", aroundInvokeInterceptorList67);
        // Binding metadata exposed to the interceptor: method validation only.
        Set bindings77 = Collections.singleton((MethodValidated_ArcAnnotationLiteral) MethodValidated_ArcAnnotationLiteral.INSTANCE);
        methodMetadatas38.put("b1", bindings77);
        initMetadata(interceptorChains28, methodMetadatas38);
        constructed = true;
    }

    /**
     * Calls the real implementation, skipping the interception performed by the getDiff override.
     */
    public DiffResponse getDiff$$superforward1(java.lang.String fromRef, java.lang.String fromHashOnRef, java.lang.String toRef, java.lang.String toHashOnRef) {
        try {
            return super.getDiff(fromRef, fromHashOnRef, toRef, toHashOnRef);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    private InterceptedMethodMetadata interceptedMethodMetadata;

    private void initMetadata(Map chains, Map methodMetadatas) {
        List chain68 = (List) chains.get("i1");
        // Must resolve to the four-String getDiff overload; the Hash overload is not intercepted.
        Method method78 = Reflections.findMethod(RestDiffService.class, "getDiff", new Class<?>[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class});
        Set bindings88 = (Set) methodMetadatas.get("b1");
        interceptedMethodMetadata = new InterceptedMethodMetadata(chain68, method78, bindings88);
    }


    @Override
    public DiffResponse getDiff(java.lang.String fromRef, java.lang.String fromHashOnRef, java.lang.String toRef, java.lang.String toHashOnRef) throws NessieNotFoundException {
        try {
            final Object[] constructorParams130 = new Object[] { fromRef, fromHashOnRef, toRef, toHashOnRef };
            // Final fields read false until the constructor finishes, so early calls go straight
            // to the superclass.
            if (constructed) {
                final org.galrarel.services.rest.RestDiffService_Subclass$$function$$1 superMethod28 = new org.galrarel.services.rest.RestDiffService_Subclass$$function$$1(this);
            
                try {
                    return (DiffResponse) (InvocationContexts.performAroundInvoke(
                            this, interceptedMethodMetadata.method, superMethod28, constructorParams130, interceptedMethodMetadata.chain, interceptedMethodMetadata.bindings));
                } catch (NessieNotFoundException e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", (Throwable) e);
                }
            } else {
                return  getDiff$$superforward1(fromRef, fromHashOnRef, toRef, toHashOnRef);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    
}
