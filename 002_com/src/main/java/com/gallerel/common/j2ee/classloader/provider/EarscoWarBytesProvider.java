/*
 * Builds the class loader for a web module in EARSCO form, recognised by etc/web.xml. The
 * constructor first picks a primary classes provider. When a src/ directory exists on disk, that
 * provider groups src/, the compiled tmp/<war>/classes/ directory and etc/. Next it gathers
 * library providers: the module root, jars and zips under lib, exploded .jar/ directories mapped
 * to their compiled classes under tmp, and jars under tmp/<war>/lib. The module's web subdirectory
 * and these libraries become the extra providers, arranged by the thread-local single-classloader
 * setting in ClassLoaderConfiguration.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.BytesProviderUtil;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

/**
 * A bytes provider that provides the module classloader for a WAR directory.
 *
 */
public class EarscoWarBytesProvider extends iPASEarscoModuleBytesProvider {
    static public final String DDURI = "etc/web.xml";

    static public ModuleBytesProvider getModuleBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException
    {
        URL webArchiveURL = ddBytesProvider.getResourceURL(DDURI, false);
        if (webArchiveURL != null)
            return new EarscoWarBytesProvider(ddBytesProvider, configuration);
        
        return null;        
    }
    
    public EarscoWarBytesProvider(AbstractBytesProvider ddBytesProvider, Configuration configuration) 
        throws ProductException
    {
        super(ddBytesProvider.getURL(), 
            ddBytesProvider.getResourceAsStream(DDURI),
            configuration);
        
        this.ddBytesProvider = ddBytesProvider;
        
        String earParent = BytesProviderUtil.getParentDirectoryURL(url, 2);
        // Drops the trailing slash so that the war name is the module directory's own name.
        String warName = BytesProviderUtil.getFileNameFromURL(url.substring(0, url.length() - 1));
                
        // Obtain the classes bytes provider for the war, grouped with "src" and "etc" when "src" exists.
        AbstractBytesProvider classesBytesProvider = null;
        // The check runs on the local file system, so url must convert to a file name. When src/
        // is absent, only the compiled classes directory is used.
        if (new File(Text.URLtoFilename(url + "src/")).isDirectory()) {
            // The group holds sources first, then compiled classes, then etc/.
            AbstractBytesProvider[] bytesProviders = new AbstractBytesProvider[3];
            bytesProviders[0] = iPASModuleBytesProvider.obtainCachedBytesProvider(
                url + "src/", configuration);
            bytesProviders[1] = iPASModuleBytesProvider.obtainCachedBytesProvider(
                earParent + "tmp/" + warName + "/classes/", configuration);
            bytesProviders[2] = iPASModuleBytesProvider.obtainCachedBytesProvider(
                url + "etc/", configuration);
            classesBytesProvider = BytesProviderFactory.obtainGroupedBytesProvider(bytesProviders);
        } else {
            classesBytesProvider = iPASModuleBytesProvider.obtainCachedBytesProvider(
                earParent + "tmp/" + warName + "/classes/", configuration);
        }

        // Create a list of the library bytes providers
        List libraryProviders = new LinkedList();
        // The module root is always the first library, so the list is never empty from here on.
        libraryProviders.add(this.ddBytesProvider);
        
        String[] warObjects = ddBytesProvider.listDirectory("lib");
        for (int i = 0; i < warObjects.length; i++) {
            // The suffix tests ignore case, so App.JAR and lib.Zip both qualify, and each is
            // opened through its own resource URL.
            if (warObjects[i].toLowerCase().endsWith(".jar") || 
                warObjects[i].toLowerCase().endsWith(".zip")) {                    
                
                AbstractBytesProvider libraryBytesProvider = iPASModuleBytesProvider.obtainCachedBytesProvider(
                    ddBytesProvider.getResourceURL("lib/" + warObjects[i]).toString(), 
                    configuration);
                libraryProviders.add(libraryBytesProvider);
            } else if (warObjects[i].toLowerCase().endsWith(".jar/")) {
                // An entry ending in .jar/ is an exploded jar directory: its slash is cut and its
                // compiled classes are looked up under tmp. For example, foo.jar/ becomes
                // earParent + tmp/<war>/lib/foo.jar/classes/.
                AbstractBytesProvider libraryBytesProvider = iPASModuleBytesProvider.obtainCachedBytesProvider(
                    earParent + "tmp/" + warName + "/lib/" + warObjects[i].substring(0, warObjects[i].length() - 1) + "/classes/",
                    configuration);
                libraryProviders.add(libraryBytesProvider);
            }
        }

        // Adds the jars found in the lib directory of the module's tmp tree. Here the .jar test is
        // case-sensitive, and zip files are not picked up.
        String[] rarObjects = iPASModuleBytesProvider.obtainCachedBytesProvider(
            earParent + "tmp/" + warName + "/", configuration).listDirectory("lib");
        for (int i = 0; i < rarObjects.length; i++) {
            if (rarObjects[i].endsWith(".jar")) {
                AbstractBytesProvider libraryBytesProvider = iPASModuleBytesProvider.obtainCachedBytesProvider(
                    earParent + "tmp/" + warName + "/lib/" + rarObjects[i],
                    configuration);
                libraryProviders.add(libraryBytesProvider);
            }
        }
        
        boolean singleClassLoaderForWebInf =
            ClassLoaderConfiguration.getConfigurationFromThreadLocal().isSingleClassLoaderForWebInf();

        // The web subdirectory of the module root supplies the WEB-INF classes in both modes.
        AbstractBytesProvider webInfClassesBytesProvider = BytesProviderFactory.obtainSubDirBytesProvider(ddBytesProvider, "web");
        
        // In single mode, the extras are the web provider plus one grouped provider over every
        // library. Otherwise the web provider is put at index 0, ahead of the module root and each
        // library, and all of them are passed separately.
        if (singleClassLoaderForWebInf) {
            // In this case, load the classes and library packaged
            // under WEB-INF from a single classloader, which is a delegate
            // of the .war module classloader.

            if (libraryProviders.size() > 0) {
                AbstractBytesProvider librariesBytesProvider = 
                    BytesProviderFactory.obtainGroupedBytesProvider((AbstractBytesProvider[]) libraryProviders.toArray(new AbstractBytesProvider[0]));
                classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { webInfClassesBytesProvider, librariesBytesProvider });                
            } else {
                classLoader = createClassLoader(classesBytesProvider, new AbstractBytesProvider[] { webInfClassesBytesProvider });
            }
        } else {
            // In this case, load the classes and library packaged
            // under WEB-INF from the .war module classloader.
            
            libraryProviders.add(0, webInfClassesBytesProvider);
            classLoader = createClassLoader(classesBytesProvider, (AbstractBytesProvider[]) libraryProviders.toArray(new AbstractBytesProvider[0]));            
        }
    }
    
    public String getType() {
        return EARSCOWAR;
    }

    String getDeploymentDescriptorURI() {
        return DDURI;
    }
}
