package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.misc.InputStreamHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.jar.Manifest;

/**
 * This handles the disk (in a staging
 * area) storage structure that supports resources to be mapped to a URL.
 * Each entry of the jar is written below the root directory.
 * Also all the exceptions are handled as <code> ProductException </code>'s.
 * <br>
 * As background contract, this marks the id file of the jar to notify that
 * the copy is not corrupted.
 */
class ExplodedLocalStorage implements JarProcessorCallback
{
    /**
     * Unpacks jarFile below localStorageRootDirectory and returns the root as a URL string, or
     * null if that URL cannot be formed.
     */
    static String handleJar(
        File jarFile,
        File localStorageRootDirectory,
        File idFile,
        JarProcessorCallback callback) throws ProductException
    {
        ExplodedLocalStorage localStorage =
            new ExplodedLocalStorage(localStorageRootDirectory, idFile, callback);

        InputStream is = null;
        try
        {
            is = new BufferedInputStream(new FileInputStream(jarFile), 1024 * 32);
            localStorage.readJarStream(is);
        }
        catch(IOException e)
        {
            throw new ProductException(
                ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR,
                jarFile.getAbsolutePath(),
                e);
        }
        finally
        {
            if(is != null)
            {
                try
                {
                    is.close();
                }
                catch(IOException e)
                {
                }
            }
        }

        String url;
        try
        {
            // File.toURL is deprecated because it does not escape characters such as spaces.
            url = localStorageRootDirectory.toURL().toString();
        }
        catch(MalformedURLException e)
        {
            url = null;
        }

        return url;
    }

    /** The root of the local cache disk structure. */
    private File rootFile;
    /** The id File. */
    private File idFile;
    private boolean newStorage;
    /** Callback which is called for each entry after it has been stored. */
    private JarProcessorCallback callback;

    ExplodedLocalStorage(File rootFile, File idFile, JarProcessorCallback callback) throws ProductException
    {
        this.rootFile = rootFile;
        this.idFile = idFile;
        this.callback = callback;
    }

    /**
     * A convenience method to get a file for a given path.
     * The name will be the path given. This makes sure that the intermediate directories
     * exist. However, the final directory inside the name does not get created beforehand.
     */
    private File getValidFile(String name)
    {
        File fl = new File(rootFile, name);
        //Make the directories (parent dirs) of the new file exist.
        fl.getParentFile().mkdirs();

        return fl;
    }

    /**
     * Checks that the given entry name resolves to a location below the root directory.
     */
    private boolean isBelowRoot(String name) throws IOException
    {
        // Compares canonical paths with a trailing separator, so "../" entries and a sibling such
        // as "root2" cannot count as lying under "root".
        String root = rootFile.getCanonicalPath();
        if(!root.endsWith(File.separator))
        {
            root = root + File.separator;
        }
        String path = new File(rootFile, name).getCanonicalPath();

        return path.startsWith(root);
    }

    public void store(String target, InputStream fromJar) throws ProductException
    {
        try
        {
            if(!isBelowRoot(target))
            {
                throw new IOException("Entry resolves outside the storage directory: " + target);
            }
            File toFile = getValidFile(target);
            // If draining fails the stream stays open, because close is only reached on success.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(toFile), 1024 * 32);

            InputStreamHelper.drainInputStream(fromJar, os);

            os.close();
        }
        catch(IOException ior)
        {
            throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE,
                    target,
                    ior);
        }
    }

    public void readJarStream(InputStream inputStream) throws ProductException
    {
        // The id file is marked only after every entry has been stored; any ProductException skips
        // the mark, so a partial copy is never flagged as complete.
        JarProcessor.readJarStream(inputStream, this);

        //Now the work is done and a ProductException is not thrown.
        LocalStorage.markHandlingOK(idFile);
    }

    public void handleDirEntry(String name, InputStream entryStream) throws ProductException
    {
        //Call the callback.
        callback.handleDirEntry(name, entryStream);
    }

    public void handleClassEntry(String name, InputStream entryStream) throws ProductException
    {
        // The callback receives the same stream after store has drained it, so a callback that
        // reads it sees nothing left.
        store(name, entryStream);

        //Call the callback.
        callback.handleClassEntry(name, entryStream);
    }

    public void handleZipEntry(String name, InputStream entryStream) throws ProductException
    {
        store(name, entryStream);

        callback.handleZipEntry(name, entryStream);
    }

    public void handlePlainEntry(String name, InputStream entryStream) throws ProductException
    {
        store(name, entryStream);

        callback.handlePlainEntry(name, entryStream);
    }

    public void handleManifest(java.util.jar.Manifest manifest) throws ProductException
    {
        try
        {
            // The manifest is written without the below-root check; the fixed path always stays
            // inside the root.
            File toFile = getValidFile("META-INF/MANIFEST.MF");
            OutputStream os = new BufferedOutputStream(new FileOutputStream(toFile), 1024 * 8);

            manifest.write(os);

            os.close();
        }
        catch(IOException ior)
        {
            throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE,
                    "META-INF/MANIFEST.MF",
                    ior);
        }

        callback.handleManifest(manifest);
    }
}
