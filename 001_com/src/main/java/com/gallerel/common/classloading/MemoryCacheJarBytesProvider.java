/*
 * Reads every entry of a jar file into an in-memory map once, at construction, and then serves
 * bytes, streams, URLs and directory listings from that map without reading the file again. The
 * constructor streams the file through JarProcessor and passes it an inner handler whose methods
 * put each entry into the map. After reading, the map is wrapped read-only. The manifest is
 * captured by the handler, or else parsed lazily from the cached bytes. Providers given for the
 * manifest class path are chained after this one, both when a class loader is built and when the
 * provider list is flattened.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;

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
import java.util.jar.Manifest;

/** 
 *  A bytes provider that reads all entries of a jar file into memory.
 */

public class MemoryCacheJarBytesProvider  extends AbstractBytesProvider{

    /**
     * Shared empty array used when the constructor gets no manifest class path, so the field below
     * is never null and loops over it simply run zero times.
     */
    private static final AbstractBytesProvider[] NO_MANIFEST_CLASSPATH =
        new AbstractBytesProvider[0];
    
    /**
     * Set exactly once at the end of the constructor, either to the array passed in or to the
     * shared empty array.
     */
    final AbstractBytesProvider[] manifestClassPathBytesProviders;
    
    /**
     * Maps entry name to entry bytes. Directory entries (names ending in "/") map to the bytes of
     * their own name, not to any content. The map is made unmodifiable once reading finishes.
     */
    Map jarMap;
    /**
     * Set by handleManifest while the jar is read, or lazily by getManifest. It stays null when
     * neither finds a manifest.
     */
    Manifest manifest;
    
    MemoryCacheJarBytesProvider(File file,
                                BytesProviderKey bpKey,
                                String urlString,
                                AbstractBytesProvider[] cp)
        throws ProductException {
        super(urlString, bpKey);
        InputStream is = null;
        // The 32 KB buffer cuts the number of reads on the underlying file stream while
        // JarProcessor walks the entries.
        try {
            is = new BufferedInputStream(new FileInputStream(file),
                                                    32768);

            // Must exist before readJarStream runs, because the handler's methods put entries into
            // this field while the jar is read.
            jarMap = new HashMap();

            getLog().log(ClassLoadingMessages.READING_JAR,
                                         (short) 1,
                                         urlString);

            JarProcessor.readJarStream(is, new JarProcessorCallBackHandler());

            // Wrapped only after all callbacks have run; any later put on the map throws
            // UnsupportedOperationException.
            jarMap = Collections.unmodifiableMap(jarMap);

            getLog().log(ClassLoadingMessages.BP_CREATION_OK,
                                         (short) 1,
                                         new Object[]{getClass().getName(),
                                                      urlString});

        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR,
                                       urlString,
                                       e);
        } finally {
            // The stream is closed on both success and failure. A failure to close is ignored, so
            // it cannot hide the outcome of reading.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

            }
        }
        if (cp != null) {
            manifestClassPathBytesProviders = cp;
        } else {
            manifestClassPathBytesProviders = NO_MANIFEST_CLASSPATH;
        }
    }


    /**
     * Create a ClassLoader that loads classes bytes from this classpath only.
     */
    ManagedClassLoader createClassLoader(ClassLoader defaultParent) {
        // With no manifest class path, the base class loader is enough. Otherwise the delegation
        // loader searches this provider together with its manifest class path providers.
        if (manifestClassPathBytesProviders.length == 0) {
            return super.createClassLoader(defaultParent);
        }

        return ClassLoaderFactory.obtainBytesProviderDelegationClassLoader(this,
                                                                           this,
                                                                           manifestClassPathBytesProviders,
                                                                           defaultParent);
    }

    public AbstractBytesProvider[] getAbstractBytesProviders() {
        // Builds a flat, ordered list: this provider first, then each manifest class path
        // provider's own flattened list in order, skipping duplicates by equals. For example, A
        // with cp [B, C], where B returns [B, C] and C returns [C], gives [A, B, C].
        List accum = new LinkedList();
        accum.add(this);
        for (int i = 0; i < manifestClassPathBytesProviders.length; i++) {
            AbstractBytesProvider[] pps = manifestClassPathBytesProviders[i].getAbstractBytesProviders();
            for (int y = 0; y < pps.length; y++) {
                if (!accum.contains(pps[y])) {
                    accum.add(pps[y]);
                }
            }
        }
        return (AbstractBytesProvider[])
            accum.toArray(new AbstractBytesProvider[]{});
    }


    public byte[] getResourceAsBytes(String rn) {
        // Returns the array stored in the map itself, so a caller that changes it changes what
        // later reads see. Returns null for unknown names; for directory entries it returns the
        // name's bytes.
        return (byte[]) jarMap.get(rn);
    }

    public Manifest getManifest() {
        // Only reached when handleManifest did not set the field. A null result is not cached, so
        // each call retries. A parse failure is logged again on every call.
        if (manifest == null) {

            InputStream is = getResourceAsStream("META-INF/MANIFEST.MF");
            if (is != null) {
                try {
                    manifest = new Manifest(is);

                    // include a NON-manifest file log message here
                    getLog().log(ClassLoadingMessages.MANIFEST_ENTRY_IN_WRONG_PLACE,
                                                 (short) 16,
                                                 url);
                } catch (IOException ie) {

                    // include the manifest error log mgs here
                    getLog().log(ClassLoadingMessages.ERROR_CONSTRUCTING_MANIFEST_OBJ,
                                                 (short) 16,
                                                 url);

                }
            }
        }
        return manifest;

    }

    public  InputStream getResourceAsStream(String rn) {
        // Each call gets a fresh stream over the same cached array, so callers never share a read
        // position.
        byte b[] = getResourceAsBytes(rn);
        if (b != null) {
            return new ByteArrayInputStream(b);
        } else {
            return null;
        }
    }

    public URL getResourceURL(String rn) {
        // Checking the key first means no URL is built for a name absent from the jar. Directory
        // names match only in their trailing-slash form.
        if (!jarMap.containsKey(rn)) {
            return null;
        }
        URL u = null;
        try {
            // The URL is this provider's url passed through BytesProviderUtil.increaseJarLevel,
            // followed by "!/" and the entry name. A MalformedURLException becomes an unchecked
            // exception carrying that same string.
            u = new URL(BytesProviderUtil.increaseJarLevel(url) +
                        "!/" + rn);
            
        } catch (MalformedURLException e) {
            throw
                new ProductRuntimeException(ClassLoadingMessages.JARX_PROTOCOL_NOT_INSTALLED,
                                        BytesProviderUtil.increaseJarLevel(url) +
                                        "!/" + rn);
        }
        return u;
    }


    public String[] listDirectory(String dn) {
        String searchDn = dn;
        // Normalizes the name to a prefix ending in "/". The root, given as "" or "/", becomes the
        // empty prefix, which every key matches.
        if (!searchDn.endsWith("/")) {
            searchDn = searchDn + "/";
        }
        if (searchDn.equals("/")) {
            searchDn = "";
        }
        List ns = new LinkedList();
        for (Iterator iter = jarMap.keySet().iterator(); iter.hasNext();) {
            String fn = (String) iter.next();

            // Lists only immediate children. With dn "a" and keys "a/", "a/b/c.class" and
            // "a/d.txt", the key "a/" is skipped as equal to the prefix. The key "a/b/c.class"
            // yields "b/" and "a/d.txt" yields "d.txt". The order follows HashMap iteration.
            if (fn.startsWith(searchDn) && !fn.equals(searchDn)) {
                // Searches for the next '/' only after the prefix. A hit means the key lies in a
                // subdirectory, which is reported with its trailing slash even if the jar has no
                // separate entry for that directory.
                int endIndex = fn.indexOf('/', searchDn.length());

                String nextEntry = endIndex != -1 ?
                        fn.substring(searchDn.length(), endIndex + 1) :
                            fn.substring(searchDn.length());

                // Many files can share one subdirectory, so each name is added only once.
                if (!ns.contains(nextEntry)) {
                    ns.add(nextEntry);
                }
            }
        }
        return (String[]) ns.toArray(new String[]{
        });

    }

    //**********************************************************
    //* Inner Classes
    //**********************************************************
    class JarProcessorCallBackHandler implements JarProcessorCallback {
        /**
         * The stream is not read; the entry name's bytes, in the platform default charset, stand
         * in as the value.
         */
        public void handleDirEntry(String entryName, InputStream is) throws ProductException {
            jarMap.put(entryName, entryName.getBytes());
        }

        /**
         * Reads the entry stream fully into a byte array. An IOException is rethrown as a
         * ProductException naming the jar url and the entry.
         */
        public void handleClassEntry(String entryName, InputStream is) throws ProductException {
            try {
                byte b[] = com.gallerel.common.misc.InputStreamHelper.streamToByteArray(is);
                jarMap.put(entryName, b);
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY,
                                           url, entryName, e);
            }
        }

        /**
         * Cached the same way as class entries: full contents under the entry name.
         */
        public void handlePlainEntry(String entryName, InputStream is) throws ProductException {
            try {
                byte b[] = com.gallerel.common.misc.InputStreamHelper.streamToByteArray(is);
                jarMap.put(entryName, b);
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY,
                                           url, entryName, e);
            }
        }

        /**
         * Nested archives are stored as raw bytes under their name; their own entries are not
         * expanded into the map.
         */
        public void handleZipEntry(String entryName, InputStream is) throws ProductException {
            try {
                byte b[] = com.gallerel.common.misc.InputStreamHelper.streamToByteArray(is);
                jarMap.put(entryName, b);
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY,
                                           url, entryName, e);
            }
        }

        /**
         * Stores the parsed manifest and also puts its serialized form and a "META-INF/" directory
         * entry into the map. This lets getResourceAsBytes, getResourceURL and listDirectory see
         * it like any other file. The stored bytes come from Manifest.write, so they need not
         * match the file's original bytes.
         */
        public void handleManifest(Manifest m) throws ProductException {
            // Keep the Manifest object
            manifest = m;

            // Put the manifest as a regular file and directory in the jarMap.
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                m.write(baos);
                baos.close();
                jarMap.put("META-INF/",
                           "META-INF/".getBytes());
                jarMap.put("META-INF/MANIFEST.MF", baos.toByteArray());
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_PROCESSING_JAR_ENTRY,
                                           "META-INF/MANIFEST.MF",
                                           e);
            }
        }
    }

}
