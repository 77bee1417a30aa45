/*
 * Turns the four-string getDiff call into a Function that the interceptor chain runs as its last
 * step, forwarding to the subclass path that skips interception.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.interceptor.InvocationContext;

public class RestDiffService_Subclass$$function$$1 implements Function {
    
    private final org.galrarel.services.rest.RestDiffService_Subclass subclass;
    
    @Override
    public Object apply(Object value){
        // The context's parameters must hold four Strings in the order fromRef, fromHashOnRef,
        // toRef, toHashOnRef; a non-String value fails its cast.
        final Object[] parameters = ((InvocationContext) value).getParameters();
        final Object fromRef = parameters[0];
        final Object fromHashOnRef = parameters[1];
        final Object toRef = parameters[2];
        final Object toHashOnRef = parameters[3];
        return  subclass.getDiff$$superforward1(((java.lang.String)fromRef), ((java.lang.String)fromHashOnRef), ((java.lang.String)toRef), ((java.lang.String)toHashOnRef));
    }
    
        
    public RestDiffService_Subclass$$function$$1(org.galrarel.services.rest.RestDiffService_Subclass superMethodSubClass) {
        this.subclass = superMethodSubClass;
    }
}
