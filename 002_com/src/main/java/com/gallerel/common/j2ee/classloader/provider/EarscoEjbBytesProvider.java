/*
 * Builds the module class loader for an EJB module in EARSCO form, recognised by etc/ejb-jar.xml.
 * The steps match the EARSCO application client. The descriptor stream and the configuration go to
 * the superclass first. Compiled classes are then taken from tmp/<module name>/classes/ under the
 * parent tree and sources from the module's src/ directory, both through the configuration-keyed
 * cache. A missing descriptor makes the factory return null.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderUtil;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;

import java.net.URL;

/**
 * A bytes provider that provides the module classloader for an EJB.
 *
 */
public class EarscoEjbBytesProvider extends iPASEarscoModuleBytesProvider {
    static public final String DDURI = "etc/ejb-jar.xml";
    
    static public ModuleBytesProvider getModuleBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration)
        throws ProductException
    {
        URL ejbJarURL = 
                ddBytesProvider.getResourceURL(DDURI, false);
                
        if (ejbJarURL != null)
            return new EarscoEjbBytesProvider(ddBytesProvider, configuration);
            
        return null;        
    }
    
    public EarscoEjbBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException 
    {
        super(ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI),
            configuration);
        
        this.ddBytesProvider = ddBytesProvider;
        
        // Strips the trailing slash of the directory URL before the module name is read from it.
        String earName = BytesProviderUtil.getFileNameFromURL(url.substring(0, url.length() - 1));
        String earParent = BytesProviderUtil.getParentDirectoryURL(url, 2);
        
        AbstractBytesProvider classesBytesProvider = obtainCachedBytesProvider(
            earParent + "tmp/" + earName + "/classes/",
            configuration);
        
        AbstractBytesProvider srcBytesProvider = obtainCachedBytesProvider(
                url + "src/",
                configuration);
               
        // Compiled classes come first, and src/ is the only extra provider.
        classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { srcBytesProvider });
    }
    
    public String getType() {
        return EARSCOEJB;
    }
        
    String getDeploymentDescriptorURI() {
        return DDURI;
    }

}
