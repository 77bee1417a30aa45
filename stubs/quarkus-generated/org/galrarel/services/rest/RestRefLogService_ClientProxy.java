// Declares, for javac only, a class that the Quarkus build generates; the generated one is what runs.
package org.galrarel.services.rest;

public class RestRefLogService_ClientProxy extends RestRefLogService {
    /**
     * Ignores beanId and overrides nothing, so calls run here, unlike ArC's proxy, which forwards
     * them to the bean.
     */
    public RestRefLogService_ClientProxy(String beanId) {
    }
}
