package com.gallerel.common.j2ee.classloader.provider;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * A subclass of Manifest that provides some extra 
 * Manifest attribute accessors.
 *
 */
public final class J2EEManifest extends Manifest {
    /**
     * Constructor which loads the manifest from an input stream.
     * 
     * @param inputStream
     * @throws IOException
     */
    public J2EEManifest(InputStream inputStream) throws IOException {
        // Reading the stream can throw IOException; the stream is not closed here.
        super(inputStream);
    }

    /**
     * Clones a Manifest.
     * 
     * @param manifest
     */
    public J2EEManifest(Manifest manifest) {
        // Copies the given manifest's attributes rather than sharing them.
        super(manifest);
    }
    
    /**
     * Constructor for an empty manifest.
     */
    public J2EEManifest() {
        super();
    }
        
    /**
     * Retrieves the Class-Path entry in the Manifest's main 
     * attributes.
     * 
     * @return The Class-Path entry.
     */
    public String getClassPath() {
        // Returns null when the attribute is missing. The value is a space-separated list of
        // relative urls.
        Attributes attributes = getMainAttributes();
        return attributes.getValue(Attributes.Name.CLASS_PATH);
    }
    
    /**
     * Retrieves the Main-Class entry in the Manifest's main 
     * attributes.
     * 
     * @return The Main-Class entry.
     */
    public String getMainClass() {
        Attributes attributes = getMainAttributes();
        // Returns null when the manifest declares no entry point.
        return attributes.getValue(Attributes.Name.MAIN_CLASS);
    }

    /**
     * Retrieves the Manifest-Version entry in the Manifest's main 
     * attributes.
     * 
     * @return The Manifest-Version entry.
     */
    public String getManifestVersion() {
        Attributes attributes = getMainAttributes();
        // Returns null when absent; a manifest built from scratch has no version until one is set.
        return attributes.getValue(Attributes.Name.MANIFEST_VERSION);
    }
}
