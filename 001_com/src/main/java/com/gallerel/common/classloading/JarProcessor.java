/*
 * Reads a JAR stream once, passing the manifest and then each entry, chosen by directory flag or
 * name suffix, to one of the callback's handlers, which read that entry's bytes from the shared
 * stream before the loop moves on to the next entry.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

/**
 * This class handles the task of reading the contents of a .jar file
 * and passing the data to a callback for handling.
 */
class JarProcessor {
    static void readJarStream(final InputStream is, final JarProcessorCallback callback) throws ProductException {
        JarInputStream jin = null;
        try {
            // True makes the stream verify entry signatures against the manifest as entries are
            // read.
            jin = new JarInputStream(is, true); // verify signatures

            // deal with the manifest
            Manifest man = jin.getManifest();
            if (man != null)
                callback.handleManifest(man);

            // Tests run in order and are case-sensitive: a directory named lib.jar goes to
            // handleDirEntry, and Foo.JAR goes to handlePlainEntry.
            for (ZipEntry entry = jin.getNextJarEntry(); entry != null; entry = jin.getNextJarEntry()) {
                String fileName = entry.getName();
                if (entry.isDirectory()) {
                    callback.handleDirEntry(fileName, jin);
                } else if (fileName.endsWith(".zip") || fileName.endsWith(".jar")) {
                    // Nested JAR/ZIP?
                    callback.handleZipEntry(fileName, jin);
                } else if (fileName.endsWith(".class")) {
                    callback.handleClassEntry(fileName, jin);
                } else {
                    callback.handlePlainEntry(fileName, jin);
                }
            }
        } catch (IOException e) {
            throw new ProductException(JarProcessorMessages.JAR_READ_ERROR, e);
        } finally {
            try {
                // Closing jin also closes the caller's input stream; close failures are ignored.
                if (jin != null)
                    jin.close();
            } catch (IOException e) {
            }
        }
    }
}
