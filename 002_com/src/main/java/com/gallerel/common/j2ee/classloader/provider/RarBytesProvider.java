/*
 * Recognises an exploded resource-adapter directory by META-INF/ra.xml and builds a class loader
 * over the directory plus each jar at its top level. Once the loader exists, the provider
 * registers itself in RARStore under a JNDI name, so other code can find it by that name. The name
 * is the one that the thread-local ClassLoaderConfiguration maps to the descriptor's display name.
 * With no mapping, the provider stays unregistered.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A bytes provider that provides byte arrays from an exploded rar directory.
 *
 */
public class RarBytesProvider extends iPASModuleBytesProvider {
    static public final String DDURI = "META-INF/ra.xml";

    static public ModuleBytesProvider getModuleBytesProvider(
        AbstractBytesProvider ddBytesProvider,
        Configuration configuration)
        throws ProductException 
    {
        URL ejbJarURL = 
                ddBytesProvider.getResourceURL(DDURI, false);
                
        if (ejbJarURL != null)
            return new RarBytesProvider(ddBytesProvider, configuration);
            
        return null;        
    }
        
    public RarBytesProvider(AbstractBytesProvider ddBytesProvider,Configuration configuration) 
        throws ProductException 
    {
        super(ddBytesProvider.getURL(), ddBytesProvider.getResourceAsStream(DDURI));
        
        this.ddBytesProvider = ddBytesProvider;
        
        // Only top-level entries are scanned, and the .jar test ignores case; other files are left
        // out.
        String[] libraries = ddBytesProvider.listDirectory("");

        List libraryProviders = new LinkedList();
        for (int i = 0; i < libraries.length; i++) {
            if (libraries[i].toLowerCase().endsWith(".jar")) {                    
                AbstractBytesProvider libraryBytesProvider = 
                    obtainCachedBytesProvider(ddBytesProvider.getResourceURL(libraries[i]).toString(), configuration);
                libraryProviders.add(libraryBytesProvider);
            }            
        }
    	
        // The directory is the primary provider, and the jars follow in listing order.
        classLoader = createClassLoader(ddBytesProvider, (AbstractBytesProvider[]) libraryProviders.toArray(new AbstractBytesProvider[0]));
        
        Map rarJNDINames = ClassLoaderConfiguration.getConfigurationFromThreadLocal().getRarJNDINames();
        if (rarJNDINames != null) {
            // The lookup key is the descriptor's display name. If another provider already holds
            // that JNDI name, RARStore keeps the earlier one.
            Object jndiName = rarJNDINames.get(archiveDD.getDisplayName());
            if (jndiName != null) {
                RARStore.putRARBytesProvider(jndiName, this);
            }
        }
    }
    
    public String getType() {
        return RAR;
    }
    
    String getDeploymentDescriptorURI() {
        return DDURI;
    }
}
