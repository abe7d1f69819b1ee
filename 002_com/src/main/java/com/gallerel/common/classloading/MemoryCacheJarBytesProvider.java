package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.misc.InputStreamHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The standard implementation for handling jar/war files that reads an entire jar into a
 * map of key-bytearray using the {@link JarProcessor}. The entire map is made unmodifiable
 * (See {@link AbstractBytesProvider}).
 * <p>
 * One of the main overheads of creating this class is that the entire jarfile is read from
 * InputStream into memory.
 */
public class MemoryCacheJarBytesProvider extends AbstractBytesProvider {

    /**
     * Shared empty array so the dependency field is never null and callers can test length alone.
     */
    private static final AbstractBytesProvider[] NO_MANIFEST_CLASSPATH = {};
    
    /**
     * map of BytesProvider-specific keys to byte[] (resources). getResourceAsBytes returns
     * entries of this map, getResourceAsStream uses this method
     */
    Map jarMap;
    
    Manifest manifest;
    
    /**
     * Bytesproviders representing the classpath as specified by attribute <code>Class-Path</code> of a jar's manifest 
     */
    final AbstractBytesProvider[] manifestClassPathBytesProviders;
    

    /**
     * A new MemoryBytesProvider, that reads the entire jar file into memory.
     * 
     * @param jar
     *            the File representing the jar to read in
     * 
     * @param key
     *            the key identifying this entire jar
     * 
     * @param jarURL
     *            the String URL given to construct the source file given
     * 
     * @param classPathProviders, may be null
     *            the bytes providers of the jar's manifest classpath, searched in-order.
     * 
     * @throws ProductException
     *             on any problems
     */
    MemoryCacheJarBytesProvider(File jar, BytesProviderKey key, String jarURL,
            AbstractBytesProvider[] classPathProviders) throws ProductException {
        super(jarURL, key);

        InputStream in = null;
                
        // The 32 KB buffer reduces reads on the file while the jar is streamed once into memory.
        try {            
            in = new BufferedInputStream(new FileInputStream(jar), 32768);
            
            jarMap = new HashMap();
            getLog().log(ClassLoadingMessages.READING_JAR, (short)1, jarURL);
            JarProcessor.readJarStream(in, new JarProcessorCallBackHandler());
            // Wrapped only after all entries are in, as the callback handler fills the plain map
            // during the read.
            jarMap = Collections.unmodifiableMap(jarMap);
            getLog().log(ClassLoadingMessages.BP_CREATION_OK, (short)1, new Object[] {getClass().getName(), jarURL});
        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR, jarURL, e);
        } finally {
            if (in != null)
                try {in.close();} catch (IOException e) {/* ignore */}
        }        
                    
        // Null means no Class-Path dependencies and is normalised to the shared empty array.
        if (classPathProviders != null)
            this.manifestClassPathBytesProviders = classPathProviders;
        else
            this.manifestClassPathBytesProviders = NO_MANIFEST_CLASSPATH;
    }

    ManagedClassLoader createClassLoader(ClassLoader parent) {
        // Without dependencies the default loader suffices; otherwise a delegation loader also
        // searches the Class-Path providers.
        if (manifestClassPathBytesProviders.length == 0)
            return super.createClassLoader(parent);
        
        // if there are classfiles described as dependencies make them visible to this bp and create
        // special classloader        
        return ClassLoaderFactory.obtainBytesProviderDelegationClassLoader(this, this, manifestClassPathBytesProviders, parent);
    }
    
    
    // returns this BytesProvider and all BytesProviders of its manifest classpath, without duplicates
    public AbstractBytesProvider[] getAbstractBytesProviders() {
        // contains uses equals, so a provider reachable through several dependencies appears once,
        // in first-seen order.
        List theBPList = new LinkedList();
        theBPList.add(this);
        
        for (int i = 0; i < manifestClassPathBytesProviders.length; i++) {
            // this goes through all dependencies, as they have recursively
            // set classpath as well           
            AbstractBytesProvider[] otherPacklets = manifestClassPathBytesProviders[i].getAbstractBytesProviders();
            for (int j = 0; j < otherPacklets.length; j++) {
                if (!theBPList.contains(otherPacklets[j]))
                    theBPList.add(otherPacklets[j]);
            }
        }
        
        return (AbstractBytesProvider[])theBPList.toArray(new AbstractBytesProvider[0]);
    }

    public byte[] getResourceAsBytes(String path) {        
        return (byte[])jarMap.get(path);
    }

    public Manifest getManifest() {        
        // Reached only when no manifest came through the JarInputStream, yet a manifest entry
        // exists in the map; it is then parsed once and cached.
        if (manifest == null) {
            InputStream in = getResourceAsStream(JarFile.MANIFEST_NAME);
            if (in != null)
                try {
                    manifest = new Manifest(in);
                    getLog().log(ClassLoadingMessages.MANIFEST_ENTRY_IN_WRONG_PLACE, (short)16, url);
                } catch (IOException e) {
                    getLog().log(ClassLoadingMessages.ERROR_CONSTRUCTING_MANIFEST_OBJ, (short)16, url);
                }
        }
         return manifest;
    }

    

    public InputStream getResourceAsStream(String path) {
        byte[] bs = getResourceAsBytes(path);

        if (bs != null) {
            return new ByteArrayInputStream(bs);            
        }
        return null;
    }

    public URL getResourceURL(String name) {
        // Only names that are map keys get a URL; others return null, never a URL to a missing
        // entry.
        if (!jarMap.containsKey(name))
            return null; 
        
        
        /*
         * Nest the jar url one level deeper, as the jarx-scheme expects.
         */
        try {
            // The provider URL gets one more jar level, followed by "!/" and the entry name.
            return new URL(BytesProviderUtil.increaseJarLevel(url) + "!/" + name);
        } catch (MalformedURLException e) {
            throw new ProductRuntimeException(ClassLoadingMessages.JARX_PROTOCOL_NOT_INSTALLED,
                    BytesProviderUtil.increaseJarLevel(url) + "!/" + name); 
        }
    }

    class JarProcessorCallBackHandler implements JarProcessorCallback {        
        
        public void handleDirEntry(String fileName, InputStream jarInputStream) throws ProductException {
            // Directory entries store their own name as content, so the key is present for lookup
            // and listing.
            jarMap.put(fileName, fileName.getBytes());            
        }

        public void handleClassEntry(String fileName, InputStream jarInputStream) throws ProductException {
            byte[] bytes = null;
            try {
                bytes = InputStreamHelper.streamToByteArray(jarInputStream);
                jarMap.put(fileName, bytes);                
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY, url, fileName, e);
            }
        }

        public void handlePlainEntry(String fileName, InputStream jarInputStream) throws ProductException {
            // everything else: just copy
            byte[] bytes = null;
            try {
                bytes = InputStreamHelper.streamToByteArray(jarInputStream);
                jarMap.put(fileName, bytes);                
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY, url, fileName, e);
            }
        }

        public void handleZipEntry(String fileName, InputStream jarInputStream) throws ProductException {
            // jar/war inside jar. just copy
            byte[] bytes = null;
            try {
                bytes = InputStreamHelper.streamToByteArray(jarInputStream);
                jarMap.put(fileName, bytes);                
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY, url, fileName, e);
            }
        }
        
        /**
         * JarInputStream hides the manifest entry and its directory from the entry loop, so both
         * are put into the map here to stay visible as resources and in listings.
         */
        public void handleManifest(Manifest mf) throws ProductException {
            manifest = mf;
            
            ByteArrayOutputStream bao = null;
            try {
                bao = new ByteArrayOutputStream();
                mf.write(bao);            
                bao.close();
                
                // need to construct the maninfest.mf entries ourselves
                
                jarMap.put(JarFile.MANIFEST_NAME.substring(0, JarFile.MANIFEST_NAME.lastIndexOf("/") + 1), (JarFile.MANIFEST_NAME.substring(0, JarFile.MANIFEST_NAME.lastIndexOf("/") + 1)).getBytes());
                jarMap.put(JarFile.MANIFEST_NAME, bao.toByteArray());                
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY, JarFile.MANIFEST_NAME, e);
            }
        }        
    }

    /**
     * 
     * List of all dirs and files directly within the given directory of this jar/war.
     * <p>
     * 
     * 
     * @see com.gallerel.common.classloading.BytesProvider#listDirectory(java.lang.String)
     */
    public String[] listDirectory(String directory) {
        // Normalises so "dir" and "dir/" match the same keys, and "/" or "" means the archive
        // root.
        if (!directory.endsWith("/"))
            directory += "/";
        if (directory.equals("/"))
            directory = "";
        
        List memberList = new LinkedList();
        
        Iterator it = jarMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            String candidate = null;
            
            if (key.startsWith(directory) && !key.equals(directory)) {                
                // A further '/' past the prefix means a subdirectory; it is listed once with a
                // trailing '/', whatever number of entries lie below it.
                int i = key.indexOf('/', directory.length());
                if (i != -1) { // directory
                    candidate = key.substring(directory.length(), i + 1);                    
                } else 
                    candidate = key.substring(directory.length());
                
                if (!memberList.contains(candidate))
                    memberList.add(candidate);
            }
        }
        
        return (String[])memberList.toArray(new String[0]);
    }
}
