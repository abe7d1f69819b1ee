/*
 * Recognises an exploded web archive by WEB-INF/web.xml and builds its class loader with
 * WEB-INF/classes as the primary provider. Jars and zips in WEB-INF/lib become library providers
 * through the configuration-keyed cache, while any other entry there is logged and skipped. The
 * thread-local single-classloader flag then decides whether the libraries are passed as one
 * grouped extra alongside the module root, or individually.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

/**
 * A bytes provider that provides byte arrays 
 * from an exploded war directory.
 *
 */
public class WarBytesProvider extends iPASModuleBytesProvider 
{
    static public final String DDURI = "WEB-INF/web.xml";

    static public ModuleBytesProvider getModuleBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException
    {
        URL webArchiveURL = ddBytesProvider.getResourceURL(DDURI, false);
        if (webArchiveURL != null)
            return new WarBytesProvider(ddBytesProvider, configuration);
        
        return null;        
    }
    
    public WarBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException 
    {
        super(
            ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI));
        
        this.ddBytesProvider = ddBytesProvider;
        
        // Obtain the "classes" bytes provider for the war.
        AbstractBytesProvider classesBytesProvider = 
            BytesProviderFactory.obtainSubDirBytesProvider(ddBytesProvider, "WEB-INF/classes");

        // Create a list of the library bytes providers
        String[] libraries = ddBytesProvider.listDirectory("WEB-INF/lib");

        // The order follows the WEB-INF/lib listing. The .jar and .zip suffix checks ignore case,
        // so Lib.JAR is accepted.
        List libraryProviders = new LinkedList();
        for (int i = 0; i < libraries.length; i++) {
            if (libraries[i].toLowerCase().endsWith(".jar") || 
                libraries[i].toLowerCase().endsWith(".zip")) {                    
                AbstractBytesProvider libraryBytesProvider = 
                    iPASModuleBytesProvider.obtainCachedBytesProvider(
                        ddBytesProvider.getResourceURL("WEB-INF/lib/" + libraries[i]).toString(),
                        configuration);
                libraryProviders.add(libraryBytesProvider);
            } else {
                // Non-archive entries, such as a README, are reported through the factory log and
                // never reach the class loader.
                BytesProviderFactory.getLog().log(
                    ClassLoaderMessages.SKIPPING_NONJAR_WEBINFLIB_FILE,
                    ddBytesProvider.getResourceURL("WEB-INF/lib/" + libraries[i]));
            }
        }
            
        // The setting is read from the current thread each time a provider is constructed, so
        // providers built on different threads may be arranged differently.
        if (ClassLoaderConfiguration.getConfigurationFromThreadLocal().isSingleClassLoaderForWebInf()) {
            // In this case, load the classes and library packaged
            // under WEB-INF from a single classloader, which is a delegate
            // of the .war module classloader.
            
            if (libraryProviders.size() > 0) {
                // The list may be empty when WEB-INF/lib has no jar or zip. In that case only the
                // module root is passed as an extra provider.
                AbstractBytesProvider librariesBytesProvider = 
                    BytesProviderFactory.obtainGroupedBytesProvider((AbstractBytesProvider[]) libraryProviders.toArray(new AbstractBytesProvider[0]));
                classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { ddBytesProvider, librariesBytesProvider });
            } else {
                classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { ddBytesProvider });
            }
        } else {
            // In this case, load the classes and library packaged
            // under WEB-INF from the .war module classloader.
            
            libraryProviders.add(0, ddBytesProvider);
            // The module root goes to index 0, so the extras are the root followed by each library
            // in listing order, for example root, a.jar, b.zip.
            classLoader = createClassLoader(classesBytesProvider, (AbstractBytesProvider[]) libraryProviders.toArray(new AbstractBytesProvider[0]));
            
        }
    }
    
    public String getType() {
        return WAR;
    }

    String getDeploymentDescriptorURI() {
        return DDURI;
    }
}
