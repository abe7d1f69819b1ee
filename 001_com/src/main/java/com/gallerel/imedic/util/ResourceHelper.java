package com.gallerel.imedic.util;

import com.gallerel.imedic.exception.MedicResourceError;

import java.net.URL;

/**
 * Helper class to load {@link java.net.URL}s through {@link ClassLoader}s.
 *
 * @see java.net.URL
 * @see java.lang.ClassLoader
 *
 */
public class ResourceHelper
{

    private static ClassLoader classLoader = null;

    /**
     * Helper method to get the ClassLoader that loaded the ResourceHelper
     * class; it is looked up once and cached.
     * 
     * @return the ClassLoader of the ResourceHelper class
     */
    private static synchronized ClassLoader getResourceClassLoader()
    {
        // Checking inside a synchronized method means concurrent first calls store the loader only
        // once.
        if (classLoader == null)
        {
            Class resourceHelperClass = ResourceHelper.class;
            // May be null if ResourceHelper was loaded by the bootstrap loader, in which case the
            // lookup repeats on every call.
            classLoader = resourceHelperClass.getClassLoader();
        }
        return classLoader;
    }

    /**
     * Helper to get the package name of the input class in path form (ie.
     * com.gallerel to com/gallerel)
     * 
     * @param loadingClass
     *            the class whose package name to get
     * @return the package name in "path" format
     */
    public static String getClassPackageNameAsPath(Class loadingClass)
    {
        // getPackage() can return null, for example for classes in the default package, which
        // fails here with a NullPointerException.
        return getPackageNameAsPath(loadingClass.getPackage());
    }

    /**
     * Helper to get the package name of the input package in path form (ie.
     * com.gallerel to com/gallerel)
     * 
     * @param thePackage
     *            the package to get the name for
     * @return the package name in "path" format
     */
    public static String getPackageNameAsPath(Package thePackage)
    {
        return thePackage.getName().replace('.', '/');
    }

    /**
     * Helper to get an URL for a resource. Uses the system ClassLoader.
     * 
     * @param name
     *            the name of the resource to be loaded.
     * @return the URL of the named resource.
     */
    public static URL getResourceAsUrl(String name)
    {
        // Uses the system loader, not the loader cached by getResourceClassLoader, so resources
        // visible only to another loader are not found.
        return getResourceAsUrl(ClassLoader.getSystemClassLoader(), name);
    }

    /**
     * Helper to get an URL for a resource.
     * 
     * @param loader
     *            the class loader to use
     * @param resource
     *            the name of the resource to be loaded.
     * @return the URL of the named resource.
     */
    public static URL getResourceAsUrl(ClassLoader loader, String resource)
    {
        URL url = loader.getResource(resource);

        // A missing resource is reported by exception; callers never receive a null URL.
        if (url == null)
        {
            throw new MedicResourceError("Cannot load resource: " + resource);
        }

        return url;
    }

    /**
     * Gets URL of a resource local to this class.
     * @param cls Class whose package to use for loading of the resource
     * @param localResourceName Resource name local to <code>cls</code>'s 
     *    package. 
     * @return resource URL
     */
    public static URL getClassResourceAsUrl(Class cls, String localResourceName)
    {
        // Note that the class's own loader is not used; the qualified name is looked up through
        // the system loader.
        return getResourceAsUrl(getClassResourceName(cls, localResourceName));
    }

    /**
     * Returns resource name as fully qualified name local to the class
     * argument's package.
     * @param cls Class whose package to use for fully qualifying resource
     *    name
     * @param localResourceName Resource name local to <code>cls</code>'s 
     *    package.
     * @return Fully qualified resource name
     */
    public static String getClassResourceName(Class cls,
            String localResourceName)
    {
        String classname = cls.getName().replace('.', '/');
        int ix = classname.lastIndexOf("/");

        // For "com.gallerel.Foo" and "x.properties" this gives "com/gallerel/x.properties"; a class in the
        // default package has no slash, so the local name is returned unchanged.
        return (ix > 0 ? classname.substring(0, ix) + "/" : "")
                + localResourceName;
    }
}
