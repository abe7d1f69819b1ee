package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Package private class that builds the BytesProviders for the JARs
 * referenced from a JAR's manifest.<p>
 * 
 * Recursively builds the list of BytesProviders; correctly handling the circular
 * case.  During the scan of the URL, it uses a ThreadLocal to note the URLs that
 * are already being processed, to avoid an endless recursion.<p>
 *
 */
class JarBytesProviderTools {

    /**
     * Examines the supplied Jar for its Manifest or a Manifest property that
     * points to other JARs that logically belong with it, then returns
     * an array of BytesProviders to them
     * 
     * @param physicalFile should point at the physical Jar file
     * @param originalURL logical URL under which this bytes provider is going to
     *               be further known.
     */
    static AbstractBytesProvider [] getDependencyBytesProvider(final File physicalFile, final String originalURL) throws ProductException {
        // check whether this is a JAR
        JarFile jf = null;
        try {

            // get the Manifest to see if this is a JAR archive
            jf = new JarFile(physicalFile, false); // do not verify
            final Manifest man = jf.getManifest();
            if (man == null) {
                // not a JAR archive. Fail early.
                return null;
            }

            // okay, this seems to be a JAR archive
            // process manifest
            final String classpathString = man.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classpathString == null) {
                // no Class-Path attribute in manifest
                return null;
            }

            // create refs to all other paths listed in the manifest
            final List providersList = new LinkedList();
            // Class-Path entries are separated by spaces; an empty or blank attribute yields no
            // tokens and ends in a null return.
            final StringTokenizer tokers = new StringTokenizer(classpathString, " ");
            while (tokers.hasMoreTokens()) {
                final String path = tokers.nextToken().trim();

                // skip all classpath entries with .. in them.  no, we don't try
                // to do canonical file processing here
                if (path.indexOf("..") != -1) {
                    continue;
                }

                // Manifest entries are resolved against the directory holding the original URL, so
                // "lib/a.jar" next to ".../app/x.jar" becomes ".../app/lib/a.jar".
                final String parDirURL = BytesProviderUtil.getParentDirectoryURL(originalURL, 1);
                try {
                    // builds the URL... puts it on the classpath-visibility stack... calls
                    // factory to get the BytesProvider for that URL.
                    final String refJarURL = new StringBuffer().append(parDirURL).append(path).toString();
                    // Skipping a reference here means it is neither looked up nor added, so self
                    // references, duplicates and A->B->A cycles each yield at most one provider.
                    if (!circular(originalURL, refJarURL, providersList)) {
                        BytesProviderUtil.administerPathInThreadLocal(originalURL, refJarURL);
                        // The lookup runs with the pair recorded on the thread-local stack, so a
                        // referenced JAR that lists this one again is seen as circular instead of
                        // recursing without end; the entry is removed right after. If the lookup
                        // throws, the entry is not removed here.
                        final AbstractBytesProvider refJar = BytesProviderFactory.obtainCachedBytesProvider(refJarURL);
                        BytesProviderUtil.unAdministerPathInThreadLocal(originalURL, refJarURL);
                        // Checked again with the provider's own URL, because the factory may
                        // resolve the reference to a URL other than the one built from the
                        // manifest entry.
                        if (!circular(originalURL, refJar.getURL(), providersList)) {
                            providersList.add(refJar);
                        }
                    } // else ignore it.
                } catch (final ProductException pe) {
                    // ignore missing entry, but note in sysout.
                    System.out.println(new ProductException(ClassLoadingMessages.NONEXISTING_MANIFEST_ENTRY, originalURL, path).getLocalMessage());
                }
            }

            // we have read all our refs, now build and return a java
            // BytesProvider array
            if (providersList.size() > 0) {
                final AbstractBytesProvider [] list = (AbstractBytesProvider [])providersList.toArray(new AbstractBytesProvider[0]);
                return list;
            } else {
                // Callers get null, never an empty array, when no dependency was found.
                return null;
            }
        } catch (final IOException ioe) {
            throw new ProductException(ClassLoadingMessages.JAR_READ_ERROR2, physicalFile.getAbsolutePath(), originalURL, ioe);
        } finally {
            try {
                if (jf != null) {
                    jf.close();
                }
            } catch (final IOException io) {
                io.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if this URL is the same document (exists already
     * on the URL-administration stack for the current thread; detect the A->B->A
     * case, in particular)
     */
    private static boolean circular(final String rootURL, final String refURL, final List bytesProviderList) {
        // MANDATORY circular reference check
        final Iterator iter = bytesProviderList.iterator();

        // check own URL, avoid self reference
        if (rootURL.equals(refURL)) {
            // A JAR that lists itself is treated as circular.
            return true;
        }

        // check whether one of the found relative references resolves to
        // itself OR was already found
        while (iter.hasNext()) {
            final BytesProvider bp = (BytesProvider)iter.next();

            // check found URL, avoid already referenced file.
            if (bp.getURL().equals(refURL)) {
                return true;
            }
            // The following is for rejecting doubly-referenced jars with
            // different names.
            if (bp instanceof DiskCacheJarBytesProvider) {
                final DiskCacheJarBytesProvider dcbp = (DiskCacheJarBytesProvider)bp;
                // A disk-cached provider's URL is its cache location, so its original URL is
                // compared as well to catch the same JAR reached under another name.
                if (dcbp.originalURL.equals(refURL)) {
                    return true;
                }
            }
        }

        // check whether this is already on stack
        return BytesProviderUtil.checkPathInThreadLocal(rootURL, refURL);
    }
}
