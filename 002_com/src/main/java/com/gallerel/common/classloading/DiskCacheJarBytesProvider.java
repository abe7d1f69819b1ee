/*
 * Copies a jar into a LocalStorage directory on disk and serves its classes and resources through
 * a URLClassLoader rooted at that directory's URL. The constructor reads the key's Configuration,
 * which must already be active, to pick the storage mode and the parent class loader. When bytes
 * providers from the manifest class path are given, createClassLoader returns a delegating loader
 * instead of the plain one, and getAbstractBytesProviders flattens them into one list. The inner
 * handler records the jar's manifest on this object, and shutdown and wipe pass straight to the
 * storage.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Manifest;

/**
 * A URLBytesProvider cached on disk.<br>
 *
 * A given jar is copied into a local storage on disk, and all of the resources
 * are referred to by a URL.
 * If bytes providers for the manifest class path are given, the created class loader
 * delegates to them as well.
 *
 * @see ExplodedLocalStorage
 */
public class DiskCacheJarBytesProvider extends URLBytesProvider
{
    private static final AbstractBytesProvider[] NO_MANIFEST_CLASSPATH =
        new AbstractBytesProvider[] { };

    LocalStorage localStorage;
    JarKey cacheKey;
    String originalURL;
    final AbstractBytesProvider[] manifestClassPathBytesProviders;
    boolean cleanUp = false;


    /**
     * The standard constructor for doing a cached copy of URL.
     */
    DiskCacheJarBytesProvider(
        File localStorageDir,
        JarKey key,
        String originalURL,
        AbstractBytesProvider[] bytesProviders) throws ProductException
    {
        super(key);

        this.originalURL = originalURL;

        // The last argument is true only when the configuration's selector returns 2. The default
        // selector returns only 0 or 1, so it stays false unless a custom selector is set. Both
        // configuration calls here throw IllegalStateException if the configuration is not active.
        localStorage =
            new LocalStorage(
                localStorageDir,
                originalURL,
                key,
                new JarProcessorCallBackHandler(),
                key.getConfiguration().selectJarCacheType(
                    key) == 2);

        url = localStorage.getLocalStorageURL();
        cacheKey = key;

        try
        {
            // The parent is whatever the configuration's factory makes of the system class loader.
            // With the default factory it is the system loader itself.
            loader = new URLClassLoader(
            new URL[]{ new URL(url)},
                key.getConfiguration().getParentClassLoaderFactory().obtainClassLoader(
                    ClassLoader.getSystemClassLoader()));
        }
        catch(MalformedURLException e)
        {
            throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR, url, e);
        }

        getLog().log(ClassLoadingMessages.BP_CREATION_OK,
            (short)1, new Object []{getClass().getName(), url});

        // A null array becomes the shared empty one, so createClassLoader and
        // getAbstractBytesProviders can read its length without a null check.
        if(bytesProviders != null)
        {
            this.manifestClassPathBytesProviders = bytesProviders;
        }
        else
        {
            this.manifestClassPathBytesProviders = NO_MANIFEST_CLASSPATH;
        }
    }

    ManagedClassLoader createClassLoader(ClassLoader parent)
    {
        if(manifestClassPathBytesProviders.length == 0)
        {
            return super.createClassLoader(parent);
        }
        else
        {
            return ClassLoaderFactory.obtainBytesProviderDelegationClassLoader(
                this,
                this,
                manifestClassPathBytesProviders,
                parent);
        }
    }

    public AbstractBytesProvider [] getAbstractBytesProviders()
    {
        List list = new LinkedList();
        list.addAll(Arrays.asList(super.getAbstractBytesProviders()));

        for(int i = 0; i < manifestClassPathBytesProviders.length; ++ i)
        {
            AbstractBytesProvider [] nestedBPs =
                manifestClassPathBytesProviders[i].getAbstractBytesProviders();

            for(int j = 0; j < nestedBPs.length; ++ j)
            {
                // contains relies on equals, so a nested DiskCacheJarBytesProvider whose URL
                // matches one already listed is skipped. Entries taken from super are not
                // de-duplicated among themselves.
                if(list.contains(nestedBPs[j]) == false)
                {
                    list.add(nestedBPs[j]);
                }
            }
        }

        return (AbstractBytesProvider [])list.toArray(new AbstractBytesProvider[] {});
    }

    /**
     * The flag is read only when shutdown runs, so it can be changed at any point before then.
     */
    public void cleanOnShutdown(boolean cleanUp)
    {
        this.cleanUp = cleanUp;
    }

    void shutdown()
    {
        localStorage.shutdown(cleanUp);
    }

    /**
     * Two disk-cached providers are equal when their URLs are equal; any other object falls back
     * to the superclass comparison.
     */
    public boolean equals(Object o)
    {
        if(o instanceof DiskCacheJarBytesProvider)
        {
            return (((DiskCacheJarBytesProvider)o).getURL().equals(this.getURL()));
        }
        else
        {
            return super.equals(o);
        }
    }

    public int hashCode()
    {
        return url.hashCode();
    }

    public void wipe()
    {
        localStorage.wipe();
    }

    /**
     * Handed to LocalStorage, it ignores every entry and only stores the jar's manifest into this
     * provider's manifest field.
     */
    class JarProcessorCallBackHandler implements JarProcessorCallback
    {
        public void handleDirEntry(String name, InputStream inputStream)
        throws ProductException
        {
        }

        public void handlePlainEntry(String name, InputStream inputStream)
        throws ProductException
        {
        }

        public void handleZipEntry(String name, InputStream inputStream)
        throws ProductException
        {
        }

        public void handleClassEntry(String name, InputStream inputStream)
        throws ProductException
        {
        }

        public void handleManifest(java.util.jar.Manifest manifest) throws ProductException
        {
            DiskCacheJarBytesProvider.this.manifest = manifest;
        }
    }
}
