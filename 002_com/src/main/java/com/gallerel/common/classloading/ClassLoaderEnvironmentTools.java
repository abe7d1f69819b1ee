/*
 * Static helpers used when building class-loader environments: turning resource names into jar
 * URLs, resolving relative URL strings against a document URL, and walking a class-loader chain to
 * gather firewall filters or the parent environment name. The two loader classes are looked up by
 * name and cached in static fields on first use, and their methods are called through reflection,
 * so a loader is matched by exact class or interface name rather than by instanceof.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class ClassLoaderEnvironmentTools {

    // lazily resolved class loader classes

    static Class fireWallClassLoaderClass;

    static Class classLoaderEnvironmentClassLoaderClass;

    /**
     * Finds the URLs for the input names
     */
    static URL[] resolveResourceJars(ClassLoader resLoader, String[] resources) throws ProductException {
        // Each resource is found through resLoader and its URL is converted to the URL of the
        // containing jar; any name not found aborts the whole call, so the result has no null
        // entries and keeps the order of resources.
        URL[] urls = new URL[resources.length];
        for (int i = 0; i < urls.length; i++) {
            try {
                URL packageURL = resLoader.getResource(resources[i]);
                if (packageURL == null) {
                    throw new ProductException(ClassLoadingMessages.RESOURCE_NOT_FOUND_IN_JAR, resources[i]);
                }
                urls[i] = new URL(FireWallClassLoaderTools.classURLtoJARURL(packageURL.toString()));
            } catch (MalformedURLException e) {
                throw new ProductException(ClassLoadingMessages.RESOURCE_NOT_FOUND_IN_JAR, resources[i]);
            }
        }
        return urls;
    }


    static URL resolveRelativeURL(URL base, String relative) throws ProductException {
        // case relative and base of type file
        String retFile = base.toString().substring(0, base.toString().lastIndexOf('/') + 1);
        try {
            retFile = BytesProviderFactory.normalize(retFile + relative);
            if (retFile.startsWith("/")) {
                retFile = retFile.substring(1);
            }
            return new URL(retFile);
        } catch (MalformedURLException e) {
            throw new ProductException(ClassLoadingMessages.INCORRECT_RELATIVE_URL, base.toString()
                                                                                        .substring(0, base.toString().lastIndexOf('/')
                                                                                                   + 1)
                                                                                        + relative, e);
        }

    }

    // resolves the String based relative values against the base URL
    static URL[] resolveRelativeURLs(URL base, String[] relative) throws ProductException {

        // Same steps as resolveRelativeURL for each entry, with the base prefix computed once; the
        // first bad entry aborts the call.
        String baseURLS = base.toString().substring(0, base.toString().lastIndexOf('/') + 1);
        URL[] ret = new URL[relative.length];
        for (int i = 0; i < ret.length; i++) {
            try {
                String res = BytesProviderFactory.normalize(baseURLS + relative[i]);
                if (res.startsWith("/")) {
                    res = res.substring(1);
                }
                ret[i] = new URL(res);
            } catch (MalformedURLException e) {
                throw new ProductException(ClassLoadingMessages.INCORRECT_RELATIVE_URL, baseURLS + relative[i], e);
            }
        }

        return ret;
    }


    // gets the filters of a loader including the parent
    static String[] getParentFilters(ClassLoader loader) {

        // Walks from loader up through getParent to the root, collecting getFilters from each
        // loader whose class name equals that of FireWallClassLoader, nearest loader first and
        // each filter once; subclasses are not matched, and reflection failures become a runtime
        // exception.
        List ret = new ArrayList();
        while (loader != null) {
            if (loader.getClass().getName().equals((fireWallClassLoaderClass == null ? (fireWallClassLoaderClass 
                                                                                        = classForName("com.gallerel.common.classloading.FireWallClassLoader")) : fireWallClassLoaderClass).getName())) {
                // it's a FireWallClassLoader instance
                try {
                    String[] filters = (String[])loader.getClass().getMethod("getFilters").invoke(loader);
                    if (filters != null) {
                        for (int i = 0; i < filters.length; i++) {
                            if (!ret.contains(filters[i])) {
                                ret.add(filters[i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new ProductRuntimeException(ClassLoadingMessages.PROBLEM_ACCESSING_HIGHER_FWCL, e);
                }
            }
            loader = loader.getParent();
        }
        return (String[])ret.toArray(new String[0]);
    }

    // gets the negative filters of a loader including the parent
    static String[] getParentNegativeFilters(ClassLoader loader) {

        // Same walk as getParentFilters, reading getNegativeFilters instead.
        List ret = new ArrayList();
        while (loader != null) {
            if (loader.getClass().getName().equals((fireWallClassLoaderClass == null ? (fireWallClassLoaderClass 
                                                                                        = classForName("com.gallerel.common.classloading.FireWallClassLoader")) : fireWallClassLoaderClass).getName())) {
                // it's a FireWallClassLoader instance
                try {
                    String[] filters = (String[])loader.getClass().getMethod("getNegativeFilters").invoke(loader);
                    if (filters != null) {
                        for (int i = 0; i < filters.length; i++) {
                            if (!ret.contains(filters[i])) {
                                ret.add(filters[i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new ProductRuntimeException(ClassLoadingMessages.PROBLEM_ACCESSING_HIGHER_FWCL, e);
                }
            }
            loader = loader.getParent();
        }
        return (String[])ret.toArray(new String[0]);
    }    

    // returns the parent environment
    static String getParentClassLoaderEnvironmentName(ClassLoader loader) {

        // check if the loader implements ClassLoaderEnvironmentClassLoader
        String cleClassName = (classLoaderEnvironmentClassLoaderClass == null ? 
                               (classLoaderEnvironmentClassLoaderClass = classForName("com.gallerel.common.classloading.ClassLoaderEnvironmentClassLoader")) :
                               classLoaderEnvironmentClassLoaderClass).getName();
        // Only interfaces declared directly by the loader's own class are checked, not those of
        // its superclasses; a failed reflective call moves on to the next interface.
        Class[] intfs = loader.getClass().getInterfaces();
        for (int i = 0; i < intfs.length; i++) {
            if (intfs[i].getName().equals(cleClassName)) {
                try {
                    return (String)intfs[i].getMethod("getEnvironmentName").invoke(loader);
                } catch (Exception e) {
                    // ignored, try the next interface
                }
            }
        }

        // if not and is the system classloader then system
        if (loader == ClassLoader.getSystemClassLoader()) {
            return "system-classloader";
        }
        return null;
    }


    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so the static helpers that
     * call this need not declare it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
