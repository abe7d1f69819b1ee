/*
 * Serves resources from one URL through a URLClassLoader built on that URL alone; its parent comes
 * from the configuration's parent class loader factory. The constructor opens and closes the URL
 * once, so an unreachable URL fails at creation. Lookups use the loader's findResource, which
 * searches only this URL and not the parent. Streams and bytes are derived from those resource
 * URLs. The manifest is read lazily, and directory listing works only for file: directory URLs.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

/**
 * A BytesProvider that loads resources through a URLClassLoader whose parent
 * is obtained from the configured parent classloader factory.
 */
public class URLBytesProvider  extends AbstractBytesProvider {

    URLClassLoader loader;
    Manifest manifest;

    /**
     * Sets only the key; the loader field is not assigned by this constructor.
     */
    URLBytesProvider(BytesProviderKey bpKey)
    {
        super(bpKey);
    }

    URLBytesProvider(String urlString,
                     BytesProviderKey bpKey)
        throws ProductException {
        super(urlString, bpKey);

        InputStream is = null;
        URL u = null;
        try {
            // Opened only to prove the normalized URL is readable. Any IOException from parsing or
            // opening becomes a ProductException naming the original string.
            u = new URL(Tools.normalizeURL(urlString));
            is = u.openStream();
        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR,
                                       urlString,
                                       e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

            }
        }

        loader = new URLClassLoader(new URL[]{u},
                bpKey.getConfiguration().
                getParentClassLoaderFactory().
                obtainClassLoader(ClassLoader.getSystemClassLoader()));

        getLog().log(ClassLoadingMessages.BP_CREATION_OK,
                                     (short) 1,
                                     new Object[]{getClass().getName(), urlString});
    }

    Manifest createManifest() {
        // A url not ending in "/" is treated as an archive, and its manifest is read with a
        // verifying JarInputStream. A url ending in "/" is treated as a directory, and its
        // META-INF/MANIFEST.MF is parsed directly. Any IOException yields null.
        if (!url.endsWith("/")) {
            JarInputStream jis = null;
            try {
                URL u = new URL(url);
                jis = new JarInputStream(u.openStream(), true);

                // Get the manifest.
                return jis.getManifest();
            } catch (IOException e) {
                return null;
            } finally {
                try {
                    if (jis != null) {
                        jis.close();
                    }
                } catch (IOException ee) {
                    //Ignore
                }
            }
        } else {
            InputStream is = null;
            try {
                URL u = new URL(url + "META-INF/MANIFEST.MF");
                is = u.openStream();
                if (is != null) {
                    return new Manifest(is);
                }
            } catch (IOException ie) {

            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ie) {
                    //Ignore
                }
            }
        }
        return null;
    }

    public AbstractBytesProvider[] getAbstractBytesProviders() {
        return new AbstractBytesProvider[]{this};
    }

    public Manifest getManifest() {

        // A null result is not cached, so for a URL without a manifest every call opens the URL
        // again.
        if (manifest == null) {
            manifest = createManifest();
        }
        return manifest;
    }

    /**
     * Reads through getResourceAsStream and closes the stream afterwards. A read failure returns
     * null, the same as a missing resource.
     */
    public byte[] getResourceAsBytes(String rn) {

        InputStream is = null;
        try {
            is = getResourceAsStream(rn);
            if (is != null) {
                byte b[] = com.gallerel.common.misc.InputStreamHelper.streamToByteArray(is);
                return b;
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

            }
        }
    }

    public URL getResourceURL(String rn) {
        // URLClassLoader.findResource searches only this loader's own URL, not its parent.
        return loader.findResource(rn);
    }

    public  InputStream getResourceAsStream(String rn) {
        URL ru = getResourceURL(rn);
        try {
            return ru != null ?
                    ru.openStream() :
                        null;

        } catch (java.io.IOException e) {
            return null;
        }
    }

    public String[] listDirectory(String dn) {
        URL urlArray[] = loader.getURLs();
        // Listing works only when the first URL uses the file protocol and ends in "/". Jars and
        // non-file URLs give an empty array rather than an error.
        if (urlArray.length < 1) {
            return new String[]{
            };
        }

        if (!urlArray[0].getProtocol().equals("file") ||
            !urlArray[0].toString().endsWith("/")) {
            return new String[]{
            };
        }
        // dn is appended directly to the directory's file name, so it is expected relative,
        // without a leading slash.
        File f = new File(Text.URLtoFilename(urlArray[0]) + dn);

        if (!f.isDirectory()) {
            return new String[]{
            };
        }

        File filez[] = f.listFiles();
        List ns = new LinkedList();

        for (int i = 0; i < filez.length; i++) {
            // Subdirectory names get a trailing "/", the same format that
            // MemoryCacheJarBytesProvider.listDirectory returns.
            if (filez[i].isDirectory()) {
                ns.add(filez[i].getName() + "/");
            } else {
                ns.add(filez[i].getName());
            }
        }
        return (String[]) ns.toArray(new String[]{
        });

    }
}
