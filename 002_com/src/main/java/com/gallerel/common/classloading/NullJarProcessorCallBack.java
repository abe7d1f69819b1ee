/*
 * Implements every JarProcessorCallback handler with an empty body, so a subclass overrides only
 * the handlers it needs.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.InputStream;
import java.util.jar.Manifest;

/**
 * Empty JarProcessorCallback implementation that can easily be overwritten
 */

class NullJarProcessorCallBack implements JarProcessorCallback {
    
    /**
     * These handlers never read the stream, so JarProcessor skips each entry's bytes and the read
     * only walks the jar.
     */
    public void handleDirEntry(String fileName, InputStream jarInputStream) throws ProductException {}
    public void handlePlainEntry(String fileName, InputStream jarInputStream) throws ProductException {}
    public void handleZipEntry(String fileName, InputStream jarInputStream) throws ProductException {}
    public void handleClassEntry(String fileName, InputStream jarInputStream) throws ProductException {}
    public void handleManifest(Manifest mf) throws ProductException {}
}
