package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.InputStream;
import java.util.jar.Manifest;

/**
 * Implementation of this interface can be used to process a jarstream using
 * {@link JarProcessor#readJarStream(InputStream, JarProcessorCallback)}.
 */
public interface JarProcessorCallback {
    /**
     * Called at most once, before any entry callback, and only when the jar carries a manifest.
     */
    void handleManifest(Manifest mf) throws ProductException;

    /**
     * Directory entries carry no data; the stream is passed only for uniformity.
     */
    void handleDirEntry(String fileName, InputStream jarInputStream) throws ProductException;

    void handleClassEntry(String fileName, InputStream jarInputStream) throws ProductException;

    void handlePlainEntry(String fileName, InputStream jarInputStream) throws ProductException;

    /**
     * Called for entries ending in .jar or .zip; the stream holds the nested archive's bytes.
     */
    void handleZipEntry(String pathName, InputStream jarInputStream) throws ProductException;
}
