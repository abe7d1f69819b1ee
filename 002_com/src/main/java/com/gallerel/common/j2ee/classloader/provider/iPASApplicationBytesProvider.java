/*
 * Resolves an application URL into an ear or sco ear provider and gives shared access to its
 * deployment descriptor and archive resources. The static factory strips an explicit ear: or
 * earsco: prefix, fetches a cached low-level bytes provider under the thread-local class-loader
 * configuration, and hands it to the matching subclass factory. A bare URL is offered to the ear
 * factory first and then to the sco ear factory. Instances read the descriptor through
 * ddBytesProvider and every other resource through archiveBytesProvider. A group of static
 * accessors forwards class-loading settings to ClassLoaderInitialization, each after one
 * initialization call.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.DiskCacheJarBytesProvider;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;
import com.gallerel.common.j2ee.classloader.ClassLoaderInitialization;

import java.io.InputStream;
import java.net.URL;

/**
 * Base class for EarBytesProvider and EarscoBytesProvider, 
 * administrating any piece of logic applying both to ears
 * and sco ears.
 */

public abstract class iPASApplicationBytesProvider 
   implements DeploymentDescriptorBytesProvider
{
    protected String url;


    /* Get a ApplicationBytesProvider of the correct type.
     
       The url may point to an ear or sco ear module directly, or it may
       use the explicit ear: or earsco: protocol.
    */
    public static iPASApplicationBytesProvider getApplicationBytesProvider(
        String url
        ) throws ProductException
    {
        // The prefix ends at the first colon. For "ear:file:/apps/a.ear", pos is 4, the protocol
        // is "ear:" and the cached provider is looked up for "file:/apps/a.ear"; "earsco:file:/x"
        // gives the protocol "earsco:".
        if(isApplicationURL(url))  
        {
            int pos = url.indexOf(":")+1;
            String protocol = url.substring(0, pos);

            AbstractBytesProvider bp = 
                BytesProviderFactory.obtainCachedBytesProvider(
                    url.substring(pos),
                    ClassLoaderConfiguration.getConfigurationFromThreadLocal().getLowLevelConfiguration());

            if (protocol.equals("ear:")) {
                return EarBytesProvider.getApplicationBytesProvider(bp);
            }
            else if (protocol.startsWith("earsco:")) {
                return EarscoBytesProvider.getApplicationBytesProvider(bp);
            }
            else { // programming error
                return null;
            }
        }
        else
        {
            // Without a prefix the whole URL keys the cache and the type is found by probing. A
            // non-null ear result wins; otherwise whatever the sco ear factory returns, which may
            // be null, is passed on.
            AbstractBytesProvider bp = 
            BytesProviderFactory.obtainCachedBytesProvider(
                url,
                ClassLoaderConfiguration.getConfigurationFromThreadLocal().
                    getLowLevelConfiguration());

            iPASApplicationBytesProvider ear = 
                    EarBytesProvider.getApplicationBytesProvider(bp);
            if (ear != null) return ear;
            return EarscoBytesProvider.getApplicationBytesProvider(bp);
        }
    }   

    /**
     * Plain prefix test, so a colon elsewhere, as in a file: URL, does not count.
     */
    public static boolean isApplicationURL(String url) {
        if(url.startsWith("ear:")) return true;
        if(url.startsWith("earsco:")) return true;
        return false;
    }

    protected iPASApplicationBytesProvider(String url) {
        this.url = url;
    }

    public String getURL() { return this.url; }

    /**
     * Opens the descriptor at the subclass-chosen path inside ddBytesProvider, so the descriptor
     * and the other resources can come from different providers.
     */
    public InputStream getDeploymentDescriptorAsStream() {
        return ddBytesProvider.getResourceAsStream(getDeploymentDescriptorURI());
    }

    /**
     * Neither provider is assigned in this class, and the methods here dereference both without a
     * null check.
     */
    protected AbstractBytesProvider ddBytesProvider;
    protected AbstractBytesProvider archiveBytesProvider;

    public InputStream getResourceAsStream(String fileName) { 
        return this.archiveBytesProvider.getResourceAsStream(fileName);
    }

    public URL getResourceURL(String fileName) { 
        return this.archiveBytesProvider.getResourceURL(fileName);
    }

    abstract String getDeploymentDescriptorURI();

    /**
     * The returned loader is discarded and the call is made only for its effect. Every static
     * setter and getter below makes this call first, so the parent loader has been requested from
     * ClassLoaderInitialization before any setting is read or changed.
     */
    public static void initializeClassLoading() {
        ClassLoaderInitialization.getDeployedAppParentClassLoader();
    }

    public static void setSingleClassLoader(boolean s) {
        initializeClassLoading();
        ClassLoaderInitialization.setSingleClassLoader(s);
    }

    public static boolean isSingleClassLoader() {
        initializeClassLoading();
        return ClassLoaderInitialization.isSingleClassLoader();
    }

    public static void setSingleClassLoaderForWebInf(boolean s) 
    {
        initializeClassLoading();
        ClassLoaderInitialization.setSingleClassLoaderForWebInf(s);
    }

    public static boolean isSingleClassLoaderForWebInf() 
    {
        initializeClassLoading();
        return ClassLoaderInitialization.isSingleClassLoaderForWebInf();
    }

    public static Configuration getDefaultConfiguration() {
        initializeClassLoading();
        return ClassLoaderInitialization.getDefaultConfiguration();
    }

    public static void setExtraClassLoaderDependencies(
        Configuration c,
        String[] extraClassLoaderDependencies
    ) {
        initializeClassLoading();
        ClassLoaderInitialization.setExtraClassLoaderDependencies(
            c,
            extraClassLoaderDependencies);
    }

    public static void setForceExplodeWarsToDisk(boolean explode) {
       initializeClassLoading();
       ClassLoaderInitialization.setForceExplodeWarsToDisk(explode);
    }

    public static boolean isForceExplodeWarsToDisk() {
       initializeClassLoading();
       return ClassLoaderInitialization.isForceExplodeWarsToDisk();
    }

    /**
     * Wrapper for setSingleClassLoader
     */
    public static void setUseSingleClassLoader(boolean singleClassLoader)
    {
        setSingleClassLoader(singleClassLoader);    
    }

    /**
     * Wrapper for isSingleClassLoader
     */
    public static boolean getUseSingleClassLoader() 
    {
        return isSingleClassLoader();
    }

    /**
     * Wrapper for setSingleClassLoaderForWebInf
     */
    public static void setUseSingleClassLoaderForWebInf(boolean singleClassLoader)
    {
        setSingleClassLoaderForWebInf(singleClassLoader);
    }

    /**
     * Wrapper for isSingleClassLoaderForWebInf
     */
    public static boolean getUseSingleClassLoaderForWebInf() 
    {
        return isSingleClassLoaderForWebInf();
    }

    /**
     * Remove all associated BytesProviders from cache and wipe disk cached jar
     * bytes providers.
     */
    public void unCache() {
       while(BytesProviderFactory.removeBytesProvider(ddBytesProvider));
       // The loop above repeats removal until the factory reports nothing more was removed, so
       // duplicate cache entries for the same provider all go. A disk-cached jar provider is then
       // also wiped, and the same two steps follow for the archive provider.
       if(ddBytesProvider instanceof DiskCacheJarBytesProvider) {
           DiskCacheJarBytesProvider jasp = (DiskCacheJarBytesProvider) ddBytesProvider;
           jasp.wipe();
       }
       while(BytesProviderFactory.removeBytesProvider(archiveBytesProvider));
       if(archiveBytesProvider instanceof DiskCacheJarBytesProvider) {
           DiskCacheJarBytesProvider jasp = (DiskCacheJarBytesProvider) archiveBytesProvider;
           jasp.wipe();
       }
    }

}
