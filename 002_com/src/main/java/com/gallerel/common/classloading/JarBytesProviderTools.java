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
 * Tooling to resolve jar-dependency (through Manifest 'Class-Path' header)
 */
class JarBytesProviderTools {

    /**
     * Resolves the manifest Class-Path entries of a jar into bytes providers, relative to the
     * directory of containingFileURL. Returns null when there is no manifest, no Class-Path header
     * or no entry that resolves; otherwise the providers in header order.
     */
    static AbstractBytesProvider[] getDependencyBytesProvider(File jarFile, String containingFileURL) throws ProductException {
        JarFile jar = null;
        try {
            // Opened without verification, since only the manifest is read here.
            jar = new JarFile(jarFile, false);

            Manifest mf = jar.getManifest();
            if (mf == null)
                return null;

            String dependencyStr = mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);

            if (dependencyStr == null)
                return null;

            List list = new LinkedList();

            // Class-Path entries are space separated; consecutive spaces yield no empty tokens
            // with StringTokenizer.
            StringTokenizer st = new StringTokenizer(dependencyStr, " ");

            while (st.hasMoreTokens()) {
                String dependencyItem = st.nextToken().trim();

                // items containing .. are skipped,
                // otherwise dependencies could recurse endlessly
                if (dependencyItem.indexOf("..") != -1)
                    continue;

                // Level 1 gives the directory holding the containing file, so entries resolve as
                // siblings of that jar.
                String parentURL = BytesProviderUtil.getParentDirectoryURL(containingFileURL, 1);
                try {
                    String fullDependencyChild = parentURL + dependencyItem;

                    // Checked before creating the provider so a self or repeated reference never
                    // triggers a nested load.
                    if (circular(containingFileURL, fullDependencyChild, list))
                        continue; // protecting against circular dependencies

                    // Administer the Parent URL in ThreadLocal to prevent cyclic dependencies
                    BytesProviderUtil.administerPathInThreadLocal(containingFileURL, fullDependencyChild);
                    // Creating the provider can recurse into this method for the dependency's own
                    // Class-Path; the thread-local path registered just before lets that nested
                    // call detect a cycle back to this jar.
                    AbstractBytesProvider bp = BytesProviderFactory.obtainCachedBytesProvider(fullDependencyChild);
                    // Not reached if the lookup throws, so the registered path stays in the
                    // thread-local in that case.
                    BytesProviderUtil.unAdministerPathInThreadLocal(containingFileURL, fullDependencyChild);

                    // Checked again with the provider's own URL, which can differ from the
                    // constructed one, for example for a disk-cached copy.
                    if (circular(containingFileURL, bp.getURL(), list))
                        continue;
                    // A failed lookup only prints a warning and skips the entry; the remaining
                    // entries are still resolved.
                    list.add(bp);
                } catch (ProductException e) {
                    // does not exist, log warning, continue
                    System.out.println(new ProductException(ClassLoadingMessages.NONEXISTING_MANIFEST_ENTRY, containingFileURL, dependencyItem)
                            .getLocalMessage());

                }
            } // end while

            if (list.size() > 0)
                return (AbstractBytesProvider[]) list.toArray(new AbstractBytesProvider[0]);

        } catch (IOException e) {
            // Only I/O errors on opening or reading the jar itself become a failure of the whole
            // call.
            throw new ProductException(ClassLoadingMessages.JAR_READ_ERROR2, jarFile.getAbsolutePath(), containingFileURL, e);
        } finally {
            if (jar != null)
                try {
                    // A close failure is printed and ignored so it cannot hide the result or the
                    // original exception.
                    jar.close();
                } catch (IOException e1) {
                    e1.printStackTrace(); // ignoreable
                }
        }
        return null;
    }

    /**
     * True when child is the containing file itself, matches the URL or original URL of a provider
     * already collected, or is already being resolved on this thread.
     */
    private static boolean circular(String containingFileURL, String child, List alreadyInList) {
        // extra security for circular dependencies, we don't want to dissolve
        // anyway. Note that this check only catches circular dependencies. Not
        // stealthy
        // ones. But that is the best we can do
        if (containingFileURL.equals(child))
            return true;
        Iterator it = alreadyInList.iterator();
        while (it.hasNext()) {
            BytesProvider test = (BytesProvider) it.next();
            if (test.getURL().equals(child))
                return true;
            if (test instanceof DiskCacheJarBytesProvider) {
                DiskCacheJarBytesProvider test2 = (DiskCacheJarBytesProvider) test;
                if (test2.originalURL.equals(child))
                    return true;
            }
        }

        // Check to see whether the same ParentURL is already being processed
        return BytesProviderUtil.checkPathInThreadLocal(containingFileURL, child);
    }

}
