/*
 * Recognises an exploded application-client directory by looking up
 * META-INF/application-client.xml and, when it is found, builds a module provider whose class
 * loader reads straight from that directory. The static factory returns null for any other layout,
 * so a caller can probe candidate types in turn. The constructor hands the descriptor stream to
 * the superclass before it creates the class loader.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;

import java.net.URL;

/**
 * A bytes provider that provides byte arrays 
 * from an exploded appclient directory.
 *
 */
public class AppClientBytesProvider extends iPASModuleBytesProvider {
    static public final String DDURI = "META-INF/application-client.xml";
    
    /**
     * A null result means the descriptor was not found; it does not signal a failure.
     */
    static public ModuleBytesProvider getModuleBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration)
        throws ProductException
    {
        URL applicationClientURL = 
                ddBytesProvider.getResourceURL(DDURI, false);
                
        if (applicationClientURL != null)
            return new AppClientBytesProvider(ddBytesProvider);
            
        return null;        
    }
    
    public AppClientBytesProvider(AbstractBytesProvider ddBytesProvider) 
        throws ProductException 
    {
        super(
            ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI));
        
        this.ddBytesProvider = ddBytesProvider;
        
        classLoader = createClassLoader(ddBytesProvider);
    }
    
    public String getType() {
        return APPCLIENT;
    }
        
    String getDeploymentDescriptorURI() {
        return DDURI;
    }

}
