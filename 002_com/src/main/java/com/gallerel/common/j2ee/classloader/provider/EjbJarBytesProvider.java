/*
 * Recognises an exploded ejb-jar directory by META-INF/ejb-jar.xml and builds its module class
 * loader from that directory alone, with no extra library providers. The static factory returns
 * null when the descriptor is absent and ignores the configuration it is passed. The constructor
 * passes the descriptor stream to the superclass before it creates the loader.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;

import java.net.URL;

/**
 * A bytes provider that provides byte arrays from an exploded ejb-jar directory.
 *
 */
public class EjbJarBytesProvider extends iPASModuleBytesProvider {
    static public final String DDURI = "META-INF/ejb-jar.xml";

    static public ModuleBytesProvider getModuleBytesProvider(
        AbstractBytesProvider ddBytesProvider,
        Configuration configuration)
        throws ProductException 
    {
        URL ejbJarURL = 
                ddBytesProvider.getResourceURL(DDURI, false);
                
        // A null result means the directory is of some other type.
        if (ejbJarURL != null)
            return new EjbJarBytesProvider(ddBytesProvider);
            
        return null;        
    }
    
    public EjbJarBytesProvider(AbstractBytesProvider ddBytesProvider) 
        throws ProductException 
    {
        super(
            ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI));
        
        this.ddBytesProvider = ddBytesProvider;
    
        classLoader = createClassLoader(ddBytesProvider);
    }
    
    public String getType() {
        return EJBJAR;
    }
    
    String getDeploymentDescriptorURI() {
        return DDURI;
    }
}
