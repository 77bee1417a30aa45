// Declares, for javac only, a class that the Quarkus build generates; the generated one is what runs.
package org.galrarel.services.rest;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import io.quarkus.arc.InjectableInterceptor;
import org.galrarel.services.authz.Authorizer;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.VersionStore;

public class RestRefLogService_Subclass extends RestRefLogService {
    /**
     * Ignores context and interceptor, so no interceptor runs, unlike the subclass ArC generates.
     */
    public RestRefLogService_Subclass(ServerConfig config, VersionStore store, Authorizer authorizer,
            Supplier principal, CreationalContext context, InjectableInterceptor interceptor) {
        super(config, store, authorizer, principal);
    }
}
