// Declares, for javac only, a class that the Quarkus build generates; the generated one is what runs.
package org.galrarel.services.rest;

import javax.enterprise.context.spi.CreationalContext;

import io.quarkus.arc.InjectableInterceptor;
import org.galrarel.services.spi.ConfigService;
import org.galrarel.services.spi.ContentService;
import org.galrarel.services.spi.DiffService;
import org.galrarel.services.spi.TreeService;

public class RestV2TreeResource_Subclass extends RestV2TreeResource {
    /**
     * Ignores context and interceptor, so no interceptor runs, unlike the subclass ArC generates.
     */
    public RestV2TreeResource_Subclass(ConfigService config, TreeService tree, ContentService content,
            DiffService diff, CreationalContext context, InjectableInterceptor interceptor) {
        super(config, tree, content, diff);
    }
}
