/*
 * Runs RestDiffService.getDiff(String, String, String, String) through one around-invoke
 * interceptor tied to the MethodValidated binding. The constructor calls the superclass
 * constructor, creates the interceptor instance in a child creational context, stores the
 * one-element chain, the reflected method and the binding in interceptedMethodMetadata, and only
 * then sets constructed. Once that flag is set, getDiff hands its arguments to
 * InvocationContexts.performAroundInvoke, with RestDiffService_Subclass$$function$$1 as the final
 * step; earlier calls go straight to the superclass.
 */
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

public class RestDiffService_Subclass extends RestDiffService implements Subclass {

    /**
     * False while the superclass constructor runs, because the field is only assigned at the end
     * of this constructor.
     */
    private final boolean constructed;

    public RestDiffService_Subclass(ServerConfig config, VersionStore store, Authorizer authorizer, Supplier principalSupplier, CreationalContext creationalContext, InjectableInterceptor interceptor) {
        super(config, store, authorizer, principalSupplier);
        // A child of the context passed by create(), so the interceptor instance shares this
        // bean's lifetime.
        CreationalContextImpl<Object> childContext = CreationalContextImpl.child(creationalContext);
        final Object interceptorInstance = interceptor.get(childContext);
        HashMap chains = new HashMap();
        HashMap methodMetadatas = new HashMap();
        List chain = Collections.singletonList(InterceptorInvocation.aroundInvoke(interceptor, interceptorInstance));
        // The keys i1 and b1 only link these maps to initMetadata; they must match there, or the
        // chain or the bindings come back null.
        chains.put("i1", chain);
        Set bindings = Collections.singleton(MethodValidated_ArcAnnotationLiteral.INSTANCE);
        methodMetadatas.put("b1", bindings);
        initMetadata(chains, methodMetadatas);
        // Set last, after initMetadata, so getDiff never reads interceptedMethodMetadata before it
        // exists.
        constructed = true;
    }

    public DiffResponse getDiff$$superforward1(java.lang.String fromRef, java.lang.String fromHashOnRef, java.lang.String toRef, java.lang.String toHashOnRef) {
        try {
            // A super call, so interception is skipped; rethrow lets checked exceptions such as
            // NessieNotFoundException pass even though this method declares none.
            return super.getDiff(fromRef, fromHashOnRef, toRef, toHashOnRef);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    private InterceptedMethodMetadata interceptedMethodMetadata;

    private void initMetadata(Map chains, Map methodMetadatas) {
        List chain = (List) chains.get("i1");
        Method method = Reflections.findMethod(RestDiffService.class, "getDiff", new Class<?>[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class});
        Set bindings = (Set) methodMetadatas.get("b1");
        interceptedMethodMetadata = new InterceptedMethodMetadata(chain, method, bindings);
    }


    @Override
    public DiffResponse getDiff(java.lang.String fromRef, java.lang.String fromHashOnRef, java.lang.String toRef, java.lang.String toHashOnRef) throws NessieNotFoundException {
        try {
            final Object[] args = new Object[] { fromRef, fromHashOnRef, toRef, toHashOnRef };
            if (constructed) {
                // A new Function per call, holding this subclass so the chain can finish by
                // calling getDiff$$superforward1.
                final org.galrarel.services.rest.RestDiffService_Subclass$$function$$1 superMethod = new org.galrarel.services.rest.RestDiffService_Subclass$$function$$1(this);
            
                // NessieNotFoundException and unchecked exceptions pass through unchanged; any
                // other checked exception from the chain is wrapped, since getDiff cannot declare
                // it.
                try {
                    return (DiffResponse) InvocationContexts.performAroundInvoke(
                            this, interceptedMethodMetadata.method, superMethod, args, interceptedMethodMetadata.chain, interceptedMethodMetadata.bindings);
                } catch (NessieNotFoundException e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
                }
            } else {
                // Reached only during the superclass constructor, when no chain is set up yet.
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
