/*
 * Recognises an exploded EAR by its META-INF/application.xml and uses the same bytes provider both
 * as the descriptor source and as the archive contents. The static factory returns null when the
 * descriptor is absent. Unlike the module providers, its constructor builds no class loader and
 * reads no descriptor stream.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;

import java.net.URL;

/**
 * A bytes provider for EAR files, identified by the
 * META-INF/application.xml deployment descriptor.
 *
 */
public class EarBytesProvider extends iPASApplicationBytesProvider {
    private static final String APPLICATION_DD = "META-INF/application.xml";

    static public iPASApplicationBytesProvider getApplicationBytesProvider(AbstractBytesProvider ddBytesProvider)
    {
        URL applicationURL = 
                ddBytesProvider.getResourceURL(APPLICATION_DD, false);
                
        if (applicationURL != null)
            return new EarBytesProvider(ddBytesProvider);
            
        return null;        
    }
    
    public EarBytesProvider(AbstractBytesProvider ddBytesProvider) 
    {
        super(ddBytesProvider.getURL());
        
        this.ddBytesProvider = ddBytesProvider;
        
        // The archive contents and the descriptor come from one provider, so both are read from
        // the EAR root.
        archiveBytesProvider = ddBytesProvider;
    }
    
    public String getType() {
        return EAR;
    }
        
    String getDeploymentDescriptorURI() {
        return APPLICATION_DD;
    }

}
