/*
 * Builds the module class loader for an application client in EARSCO form, identified by
 * etc/application-client.xml. Compiled classes are read from a tmp/<name>/classes/ directory under
 * the parent tree, and source resources come from the module's own src/ directory. Both providers
 * are taken from the cache keyed by the given configuration. The factory returns null when the
 * descriptor is missing.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderUtil;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;

import java.net.URL;

/**
 * A bytes provider that provides the module classloader for an application client.
 *
 */
public class EarscoAppClientBytesProvider extends iPASEarscoModuleBytesProvider {
    static public final String DDURI = "etc/application-client.xml";
    
    static public ModuleBytesProvider getModuleBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration)
        throws ProductException
    {
        URL applicationClientURL = 
                ddBytesProvider.getResourceURL(DDURI, false);
                
        if (applicationClientURL != null)
            return new EarscoAppClientBytesProvider(ddBytesProvider, configuration);
            
        return null;        
    }
    
    public EarscoAppClientBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException 
    {
        super(
            ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI),
            configuration);
        
        this.ddBytesProvider = ddBytesProvider;
        
        // Drops the last character of url, which is the trailing slash of the directory URL,
        // before the module name is read from it.
        String earName = BytesProviderUtil.getFileNameFromURL(url.substring(0, url.length() - 1));
        String earParent = BytesProviderUtil.getParentDirectoryURL(url, 2);
        
        AbstractBytesProvider classesBytesProvider = obtainCachedBytesProvider(
            earParent + "tmp/" + earName + "/classes/",
            configuration);
        
        AbstractBytesProvider srcBytesProvider = obtainCachedBytesProvider(
                url+ "src/",
                configuration);
               
        // The classes directory is the primary provider and src/ is the only extra one. For
        // example, with earParent file:/w/ and earName c, classes come from
        // file:/w/tmp/c/classes/.
        classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { srcBytesProvider });
    }
    
    public String getType() {
        return EARSCOAPPCLIENT;
    }
        
    String getDeploymentDescriptorURI() {
        return DDURI;
    }

}
