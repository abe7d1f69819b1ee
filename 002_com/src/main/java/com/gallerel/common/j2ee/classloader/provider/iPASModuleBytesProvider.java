/*
 * Turns a module URL or stream into a typed module bytes provider and builds the class loader that
 * serves the module. The static factories obtain a cached low-level bytes provider, stripping a
 * known module protocol prefix first, and handleBytesProvider either dispatches on that prefix or
 * probes each module type in a fixed order. The constructor parses the deployment descriptor,
 * preferring an alternative descriptor named by the thread-local ClassLoaderConfiguration.
 * createClassLoader merges callback-supplied providers, referenced resource-adapter class loaders
 * and the deployed-application parent loader, and records the providers it used.
 * getAbstractBytesProviders and unCache read that record, so they need createClassLoader to have
 * run.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.ClassLoaderFactory;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.AdditionalBytesProvidersCallBack;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;
import com.gallerel.common.j2ee.classloader.RARReferences;
import com.gallerel.common.j2ee.dd.ArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.EjbJarArchiveDD;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Manifest;

/**
 * Base class for xxxxBytesProvider, like EjbJarBytesProvider, WarBytesProvider and AppClientBytesProvider.
 * This class administrates any piece of logic applying both to ejbjars
 * and standalone extracted ejbjars.
 */

public abstract class iPASModuleBytesProvider implements ModuleBytesProvider
{
    /**
     * altDDURL comes from the thread-local configuration at construction. When non-null it
     * overrides the archive's own descriptor, both for parsing and in
     * getDeploymentDescriptorAsStream.
     */
    protected String url;      
    protected URL altDDURL; 

    /**
     * Handed out by getClassLoader; it is not assigned in this class, so it stays null until a
     * subclass sets it.
     */
    protected ManagedClassLoader classLoader;

    protected ArchiveDD archiveDD;

    /**
     * Read by getManifest and getDeploymentDescriptorAsStream without a null check.
     */
    protected AbstractBytesProvider ddBytesProvider;

    /*
     * Builds a ModuleBytesProvider based on a url that determines the protocol.
     *
     * @param url is the module url, optionally prefixed with a module protocol.
     */
    public static ModuleBytesProvider getModuleBytesProvider(
      String url,
      Configuration extraCfg
    ) throws ProductException {
        // With a prefix, the cache key omits it: "war:file:/d/app.war" looks up "file:/d/app.war".
        // The full URL still goes to handleBytesProvider, so the prefix can pick the type.
        AbstractBytesProvider abp = null;
        if (isModuleURL(url)) {
            abp = obtainCachedBytesProvider(url.substring((getProtocol(url)).length()), extraCfg);
        } else {
            abp = obtainCachedBytesProvider(url, extraCfg);
        }
        return handleBytesProvider(abp, url, extraCfg);
    }

    /** 
     * Builds a ModuleBytesProvider based on an InputStream, an URL and a Configuration.
     */
    public static ModuleBytesProvider getModuleBytesProvider(
        InputStream inputStream, 
        String url, 
        Configuration extraCfg
    ) throws ProductException {
        // Obtains a cached jar provider from the stream and url, then types it the same way as the
        // URL variant.
        AbstractBytesProvider abp = obtainCachedJarBytesProvider(inputStream, url, extraCfg);
        return handleBytesProvider(abp, url, extraCfg);
    }

    public static ModuleBytesProvider handleBytesProvider(
        AbstractBytesProvider abp,
        String url,
        Configuration extraCfg
    ) throws ProductException {
        String protocol;

        // Each test compares the text up to the first colon, and the first matching prefix picks
        // the factory. A module URL whose prefix matches none of these, such as wardir:, returns
        // null.
        if (isModuleURL(url)) {
            protocol = getProtocol(url);
            if (protocol.startsWith("ejbjar:")) 
                return EjbJarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("war:")) 
                return WarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("appclient:")) 
                return AppClientBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("earscoejb:")) 
                return EarscoEjbBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("earscowar:")) 
                return EarscoWarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("earscoappclient:")) 
                return EarscoAppClientBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (protocol.startsWith("rar:")) 
                return RarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            return null;
        } else  {
            // Without a prefix each factory is tried in turn and the first non-null result wins.
            // The order decides the type wherever an archive would satisfy more than one factory.
            // If no earlier factory accepts it, the rar factory's result, possibly null, is
            // returned.
            ModuleBytesProvider res = null;

            res = EjbJarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (res != null) return res;                

            res = WarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (res != null) return res;

            res = AppClientBytesProvider.getModuleBytesProvider(abp, extraCfg); 
            if (res != null) return res; 

            res = EarscoEjbBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (res != null) return res;                

            res = EarscoWarBytesProvider.getModuleBytesProvider(abp, extraCfg);
            if (res != null) return res;

            res = EarscoAppClientBytesProvider.getModuleBytesProvider(abp, extraCfg); 
            if (res != null) return res; 

            res = RarBytesProvider.getModuleBytesProvider(abp, extraCfg);

            return res;
        }
    }
    
    /**
     * The altDDType argument is replaced when the configuration names an alternative descriptor
     * for this url, and failing to open that descriptor raises BAD_ALTERNATIVE_DD. getType runs
     * here, before any subclass constructor body, so it must not rely on subclass fields.
     */
    protected iPASModuleBytesProvider(String url, InputStream altDDType) throws ProductException {
        this.url = url;
        this.altDDURL = ClassLoaderConfiguration.getConfigurationFromThreadLocal().getAltDDURL(url);
        if (altDDURL != null) {
            try {
                altDDType = altDDURL.openStream();
            } catch (java.io.IOException ioex) {
                throw new ProductException(
                    ClassLoaderMessages.BAD_ALTERNATIVE_DD,
                    url,
                    altDDURL,
                    ioex);
            }
        }
        try {
           // The null schema URI skips schema checking. An ArchiveDDException from either the
           // lookup or the refresh becomes J2EE_ARCHIVE_NOT_VALID carrying the url.
           this.archiveDD = ArchiveDD.getDeploymentDescriptor(getType(), null); // no schemaURI check
           this.archiveDD.refresh(altDDType);
        } catch (ArchiveDDException ardde) {
           throw new ProductException(
              ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID,
              url,
              ardde);
        }
    }
    
    
    /**
     * Returns everything through the first colon, so "rar:file:/r.rar" gives "rar:".
     */
    private static String getProtocol(String url) {
        int pos = url.indexOf(":")+1;
        return url.substring(0, pos);
    }
    
    protected ManagedClassLoader createClassLoader(AbstractBytesProvider embeddedBytesProvider) {
        return createClassLoader(embeddedBytesProvider, new AbstractBytesProvider[0]);
    }

    protected ManagedClassLoader createClassLoader(
        AbstractBytesProvider embeddedBytesProvider, 
        AbstractBytesProvider[] additionalBytesProviders
    ) {
       // Extras from the callback go first and the embedded provider last in the grouped provider,
       // so with two extras the array is [e0, e1, embedded]. No callback, or a null or empty
       // answer, leaves the embedded provider unchanged.
       AdditionalBytesProvidersCallBack callback =
          ClassLoaderConfiguration.getConfigurationFromThreadLocal().getAdditionalBytesProvidersCallBack();
       if(null != callback) {
           AbstractBytesProvider[] extraBytesProviders = 
               callback.getAdditionalBytesProviders(getURL(), getType());
           if(null != extraBytesProviders && extraBytesProviders.length > 0) {
               AbstractBytesProvider[] bps = 
               new AbstractBytesProvider[extraBytesProviders.length+1];

               System.arraycopy(extraBytesProviders, 0, bps, 0, extraBytesProviders.length);
               bps[extraBytesProviders.length] = embeddedBytesProvider;
                            
               embeddedBytesProvider =
              BytesProviderFactory.createGroupedBytesProvider(bps);
           }
       }
       // Recorded after grouping, so getAbstractBytesProviders also sees the callback providers.
       this.lowLevelMainBP = embeddedBytesProvider;
       this.lowLevelAdditionalBPs = additionalBytesProviders;

       ClassLoader[] rarCLs = getRarClassLoaders();

        ManagedClassLoader res = null;

        // There are three cases. Referenced resource-adapter loaders select the preference
        // delegation loader. Otherwise, with no additional providers, the embedded provider's own
        // loader is used, and with additional providers a delegation loader is built over them.
        // All three use the deployed-application parent from the thread-local configuration.
        if(rarCLs != null) {
            res = ClassLoaderFactory.obtainBytesProviderPreferenceDelegationClassLoader(
                    embeddedBytesProvider,
                    embeddedBytesProvider,
                    rarCLs,
                    this.lowLevelAdditionalBPs,    
                    ClassLoaderConfiguration.getConfigurationFromThreadLocal().getDeployedAppParentClassLoader());                 
        } else {
          if (this.lowLevelAdditionalBPs.length == 0) {
            res = embeddedBytesProvider.getClassLoader(
              ClassLoaderConfiguration.getConfigurationFromThreadLocal().getDeployedAppParentClassLoader());
          } else {
            res = ClassLoaderFactory.obtainBytesProviderDelegationClassLoader(
              embeddedBytesProvider, 
              embeddedBytesProvider,
              this.lowLevelAdditionalBPs,
              ClassLoaderConfiguration.getConfigurationFromThreadLocal().getDeployedAppParentClassLoader());                 
          }
        }
        
        return res;
    }

    protected AbstractBytesProvider lowLevelMainBP;
    protected AbstractBytesProvider[] lowLevelAdditionalBPs;

    /**
     * Returns null when the configuration has no RAR references or when none of the referenced
     * names resolves.
     */
    public ClassLoader[] getRarClassLoaders() {
   
      RARReferences rarRef = 
      ClassLoaderConfiguration.getConfigurationFromThreadLocal().getRarReferences();
      
      if (rarRef == null) {
        return null;
      }
        
          List<ModuleBytesProvider> rarBP = new ArrayList<ModuleBytesProvider>();
          
          // Names come from getDisplayNames, so an ejb jar with beans A and B collects the
          // references of both. Each resolved RAR provider is kept in reference order, and an
          // unresolvable name is only logged.
          String[] moduleNames = getDisplayNames();
              
          // Iterate over mapped module names
          for (int i = 0; i < moduleNames.length; i++) 
          {
              String[] rarNames = rarRef.getReferences(moduleNames[i]);
            
            // A module name with no references yields null and contributes nothing.
            if (rarNames != null) 
            {
                for (int j = 0; j < rarNames.length; j++) 
                {
                      ModuleBytesProvider rarEntry = null;

                      // Resolve using BytesProvider
                      rarEntry = RARStore.getRARBytesProvider(rarNames[j]);
                      
                      if (rarEntry != null) 
                      {
                          rarBP.add(rarEntry);
                      } 
                      else 
                      {
                          // logging
                          com.gallerel.common.i18n.MessageDef message =
                              ClassLoaderMessages.NON_RESOLVABLE_RAR_REFERENCE;
                          BytesProviderFactory.getLog().log(message, (short) 16, rarNames[j]);
                      }
                  }  
              }
        }

          if (rarBP.size() > 0) 
        {
          // Find corresponding ManagedClassLoaders
          List<ManagedClassLoader> rarManagedCLs = 
            new ArrayList<ManagedClassLoader>(rarBP.size()); 

          // If A and B both reference R, rarBP holds R twice, but R's loader appears once, at the
          // position of its first reference.
          for (ModuleBytesProvider mbp : rarBP) {
            // uniquify rarManagedCLs without a set, because ordering matters
            ManagedClassLoader mcl = mbp.getClassLoader();
            if (!rarManagedCLs.contains(mcl)) {
              rarManagedCLs.add(mcl);
            }
          }                        
                  
          // Create and return ClassLoaders       
            return rarManagedCLs.toArray(new ClassLoader[0]);
        }

        return null;
    }

    /**
     * All ejbNames for ejbjars, the displayName for other archives. 
     */
    private String[] getDisplayNames() {      
      if (this.archiveDD instanceof EjbJarArchiveDD) {
        return ((EjbJarArchiveDD) this.archiveDD).getAllEjbNames();
      } else {    
         return new String[]{ archiveDD.getDisplayName() };  
      }      
    }
    /**
     * Flattens the main provider and then each additional one into their low-level providers, main
     * first. It reads fields set by createClassLoader, which must have run before this call.
     */
    public AbstractBytesProvider[] getAbstractBytesProviders() {
        List<AbstractBytesProvider> res = new LinkedList<AbstractBytesProvider>();
        res.addAll(Arrays.asList(this.lowLevelMainBP.getAbstractBytesProviders()));
        for (int i = 0; i< this.lowLevelAdditionalBPs.length; i++) {
            res.addAll(Arrays.asList(this.lowLevelAdditionalBPs[i].getAbstractBytesProviders()));
        }
        return res.toArray(new AbstractBytesProvider[0]);
    }
    public ManagedClassLoader getClassLoader() {
        return classLoader;
    }

    
    /**
     *
     * Default method only delegates to the underlying low level bytes provider
     */
    public Manifest getManifest() {
        // Reads the manifest from the descriptor's provider, not from any additional provider.
        return this.ddBytesProvider.getManifest();    
    }
    
    
    /**
     * Helper method to determine whether a URL has an iPAS protocol.
     */
    public static boolean isModuleURL(String url) {
        if(url.startsWith("ejbjar:")) return true;
        if(url.startsWith("war:")) return true;
        if(url.startsWith("appclient:")) return true;
        if(url.startsWith("wardir:")) return true;
        if(url.startsWith("earscoejb:")) return true;
        if(url.startsWith("earscowar:")) return true;
        if(url.startsWith("earscoappclient:")) return true;
        if(url.startsWith("rar:")) return true;
        return false;
    }

    /**
     * Each call opens a new stream, from the alternative descriptor when one is configured and
     * otherwise from the subclass's descriptor path in ddBytesProvider. The caller closes it.
     */
    public InputStream getDeploymentDescriptorAsStream() throws ProductException {
        if (altDDURL != null) {
            try {
                return altDDURL.openStream();
            } catch (java.io.IOException ioex) {
                throw new ProductException(
                    ClassLoaderMessages.BAD_ALTERNATIVE_DD,
                    url,
                    altDDURL,
                    ioex);
            }
        }
        return this.ddBytesProvider.getResourceAsStream(getDeploymentDescriptorURI());
    }
    
    public String getURL() { return this.url; }

    /*
     Needed abstract methods.
     */
    abstract String getDeploymentDescriptorURI();

    /* Utility methods */ 
    static AbstractBytesProvider 
        obtainCachedBytesProvider(String url, Configuration configuration) throws ProductException {
        return BytesProviderFactory.obtainCachedBytesProvider(url, configuration);   
    }
    static AbstractBytesProvider obtainCachedJarBytesProvider(InputStream is, String url, Configuration conf) throws ProductException {
        return BytesProviderFactory.obtainCachedJarBytesProvider(is, url, conf);   
    }

    /**
     * @return the parsed deployment descriptor
     */
    public ArchiveDD getArchiveDD() {
       return this.archiveDD;
    }

    /**
     * Remove all associated AbstractBytesProviders from cache.
     */
    public void unCache() {
        // Each flattened provider is removed from the factory cache once, and no disk wipe is done
        // here.
        AbstractBytesProvider[] bpAry = getAbstractBytesProviders();
        for (int i = 0; i < bpAry.length; i++) {
           AbstractBytesProvider abp = bpAry[i];
           BytesProviderFactory.removeBytesProvider(abp);
        }  
    }
}
