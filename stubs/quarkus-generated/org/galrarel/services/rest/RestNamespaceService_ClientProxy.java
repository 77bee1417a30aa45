// Declares, for javac only, a class that the Quarkus build generates; the generated one is what runs.
package org.galrarel.services.rest;

public class RestNamespaceService_ClientProxy extends RestNamespaceService {
    /**
     * Ignores beanId and overrides nothing, so calls run here, unlike ArC's proxy, which forwards
     * them to the bean.
     */
    public RestNamespaceService_ClientProxy(String beanId) {
    }
}
