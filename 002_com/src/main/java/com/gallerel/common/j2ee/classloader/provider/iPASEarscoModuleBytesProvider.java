package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.BytesProviderUtil;
import com.gallerel.common.classloading.ClassLoadingMessages;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Sco version of iPASModuleBytesProvider.
 */

public abstract class iPASEarscoModuleBytesProvider extends iPASModuleBytesProvider {
    /**
     * Builds an iPASEarscoModuleBytesProvider and resolves the manifest class path.
     * 
     * @param url The url that identifies the module.
     * @param altDDType The deployment descriptor stream.
     * @param extraCfg The configuration used for the class path entries.
     */
    public iPASEarscoModuleBytesProvider(
        String url, 
        InputStream altDDType, 
        Configuration extraCfg
    ) throws ProductException 
    {
        // The descriptor is parsed by the superclass before the manifest class path is resolved,
        // so url is already set when handleManifestClassPath reads it.
        super(url, altDDType);
        handleManifestClassPath(extraCfg);    
        return;
    }
        
    /**
     * Gets the Manifest. If no Manifest exists, null is returned.
     */
    private Manifest manifest;
    /**
     * The manifest is read lazily and kept once found; if it is missing or unreadable the
     * IOException is swallowed, null is returned, and the read is tried again on the next call.
     */
    public final Manifest getManifest() {
        if (manifest == null) {
            InputStream is = null;
            try {
                is = new URL(url + "etc/MANIFEST.MF").openStream();
                if (is != null) manifest = new Manifest(is);
            } catch (IOException ioe) {
            } finally {
                try {
                    if (is != null) is.close();
                } catch (IOException ioe) {
                }                            
            }
        }        
        return manifest;
    }

    private AbstractBytesProvider[] manifestClassPathBytesProviders;

    protected final ManagedClassLoader createClassLoader(
        AbstractBytesProvider embeddedBytesProvider, 
        AbstractBytesProvider[] additionalBytesProviders
    ) {
        // With no usable manifest class path entries the field stays null and the superclass
        // behaviour is used unchanged.
        if(manifestClassPathBytesProviders == null) {
            return super.createClassLoader(
                embeddedBytesProvider, 
                additionalBytesProviders);
        }
        // Manifest class path providers are placed ahead of the caller's additional providers, so
        // they are searched first.
        List<AbstractBytesProvider> lst = new LinkedList<AbstractBytesProvider>(
            Arrays.asList(manifestClassPathBytesProviders));
        lst.addAll(Arrays.asList(additionalBytesProviders));
        return super.createClassLoader(
            embeddedBytesProvider, 
            lst.toArray(new AbstractBytesProvider[0]));
    }

    /**
     * Fills the manifestClassPathBytesProviders instance variable with all 
     * first level file: entries from the Manifest Class-Path entry. 
     * <P> 
     * To avoid endless recursive loops, all manifest class path entries
     * containing ".." are ignored at the first level.
     */
    private void handleManifestClassPath(Configuration extraCfg) {
        Manifest m = getManifest();    
        if (m == null) return;
        String cp = m.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        if (cp == null) return;
        
        List<AbstractBytesProvider> lst = new LinkedList<AbstractBytesProvider>();
        // Class-Path entries are separated by single spaces; each token is trimmed before use.
        StringTokenizer st = new StringTokenizer(cp, " ");
        while (st.hasMoreTokens()) {
            String localURI = st.nextToken().trim();
            // paths that contain .. are ignored, they are bound to end up
            // in a circular reference.
            if (localURI.indexOf("..") != -1) continue;
             
            // Entries are resolved against the parent directory of the module URL, one level up.
            String moduleURL = BytesProviderUtil.getParentDirectoryURL(url,1);
            try {
                String relURL = moduleURL + localURI;
              
                // Only file: URLs are handled; entries resolving to any other scheme are skipped
                // silently.
                if (relURL.startsWith("file:")) {
                    String fName = com.gallerel.common.misc.Text.URLtoFilename(relURL);  
                    File dir = new File(fName);                  
                    if (dir.isDirectory()) {
                        // A trailing slash is added to directories so the URL compares equal to
                        // provider URLs already seen and resolves as a directory.
                        if (!relURL.endsWith("/")) relURL += "/";
                        // skip entries that lead back to an already visited URL
                        if (isCircularDependency(relURL, lst)) continue;
                       
                        // The path is recorded in a thread local before recursing, so nested
                        // modules that refer back to it are detected as circular; it is removed
                        // again afterwards.
                        BytesProviderUtil.administerPathInThreadLocal(url, relURL);
                      
                        AbstractBytesProvider[] abps = null;
                        // A directory holding a J2EE sco module contributes all of that module's
                        // providers; any other directory is treated as a plain sco jar.
                        if (isJ2EEEarscoModule(relURL, extraCfg)) {
                            ModuleBytesProvider mbp = 
                                iPASModuleBytesProvider.getModuleBytesProvider(relURL, extraCfg);
                            abps = mbp.getAbstractBytesProviders();
                        } else {
                            abps = getBytesProvidersForSimpleJar(relURL);
                        }
                        lst.addAll(Arrays.asList(abps));
                        // Not reached when a ProductException is thrown above, so the thread local
                        // entry stays registered in that case.
                        BytesProviderUtil.unAdministerPathInThreadLocal(url, relURL);
                     } else {
                        if (isCircularDependency(relURL, lst)) continue;                        
                        BytesProviderUtil.administerPathInThreadLocal(url, relURL);                             
                        lst.add(iPASModuleBytesProvider.obtainCachedBytesProvider(relURL, extraCfg));
                        BytesProviderUtil.unAdministerPathInThreadLocal(url, relURL);
                    }
                }
            } catch (ProductException pe) {
                // Unresolvable class path entries are reported and skipped.
                ProductException toPrint = new ProductException(
                    ClassLoadingMessages.NONEXISTING_MANIFEST_ENTRY,
                    url,
                    localURI);
                System.out.println(toPrint.getLocalMessage());
            }
        }   
        // The field is set only when at least one entry resolved, keeping null as the marker for
        // "no manifest class path" in createClassLoader.
        if (lst.size() > 0) {
            manifestClassPathBytesProviders = lst.toArray(
                new AbstractBytesProvider[0]);
        }
    }    
    
    /**
     * Circular if the entry is this module itself, is already in the collected list, or is still
     * being resolved higher up in the thread local path.
     */
    protected boolean isCircularDependency(String relURL, List lst) {
        // lst already contains other classpath entries,
        // relURL does not
        if (url.equals(relURL)) return true;
        for (Iterator it = lst.iterator(); it.hasNext();) {
            if (((BytesProvider) it.next()).getURL().equals(relURL)) return true;
        }
        return BytesProviderUtil.checkPathInThreadLocal(url, relURL); 
    }
    /**
     * Performs a thorough check for being a J2EE Sco Module or not.
     */
    private boolean isJ2EEEarscoModule(String relURL, Configuration extraCfg) throws ProductException {
        // Resolves the full module provider just to test it; any non-null result counts as a J2EE
        // module.
        boolean isJ2EEModule = iPASModuleBytesProvider.getModuleBytesProvider(relURL, extraCfg) != null;
        return isJ2EEModule;
        
    }
    
    /**
     * Assume that we are dealing with a simple Sco Jar.
     */
    private AbstractBytesProvider[] getBytesProvidersForSimpleJar(String relURL) throws ProductException {
        // Every occurrence of "src" in the URL is replaced by "tmp", and the classes directory
        // beneath it is used as the jar's only provider.
        String srcPath = Text.replace(relURL, "src", "tmp");
        srcPath += "classes/";
        AbstractBytesProvider[] result = new AbstractBytesProvider[1];
        result[0] = BytesProviderFactory.obtainCachedBytesProvider(srcPath); 
        return result;
    }
    
    
}
