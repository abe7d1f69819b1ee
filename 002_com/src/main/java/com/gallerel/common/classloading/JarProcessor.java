/*
 * Reads a jar or war from a stream and passes its manifest, then each entry in stream order, to
 * one handler of a JarProcessorCallback chosen by the entry's kind. The handler gets the same
 * stream, which at that point yields only the current entry's bytes.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

/**
 * Utility class that can process an InputStream containing a Jar (or War) File.
 */
class JarProcessor {

    static void readJarStream(InputStream in, JarProcessorCallback callBacks)
            throws ProductException {
        JarInputStream jis = null;
        try {
            jis = new JarInputStream(in, true); // true=> verify jar
            Manifest mf = jis.getManifest();
            if (mf != null)
                callBacks.handleManifest(mf);

            // Any bytes of an entry that a handler does not read are skipped when getNextJarEntry
            // moves on to the next entry.
            for (JarEntry entry = jis.getNextJarEntry(); entry != null; entry = jis
                    .getNextJarEntry()) {
                String fileName = entry.getName();

                // Directories are tested first, so a directory named "lib/x.jar/" goes to
                // handleDirEntry, while "lib/x.jar" goes to handleZipEntry.
                if (entry.isDirectory()) {
                    callBacks.handleDirEntry(fileName, jis);
                } else if (fileName.endsWith(".jar") || fileName.endsWith(".zip")) {
                    callBacks.handleZipEntry(fileName, jis);
                } else if (fileName.endsWith(".class")) {
                    callBacks.handleClassEntry(fileName, jis);
                } else {
                    // everything else: just copy
                    callBacks.handlePlainEntry(fileName, jis);
                }
            } // for
        } catch (IOException ioe) {
            throw new ProductException(JarProcessorMessages.JAR_READ_ERROR, ioe);
        } finally {
            // Closing the JarInputStream also closes the caller's stream, and any error while
            // closing is ignored.
            try {
                if (jis != null)
                    jis.close();
            } catch (IOException e) {
            }
        }
    }
}
