package com.gallerel.common.classloading;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for bytes providers. This contains URL and path helpers shared between DirectoryBytesProvider and
 * JARBytesProvider, plus per-thread bookkeeping of administered paths.
 */
public class BytesProviderUtil
{

    // used for ensuring no loops when delegating administer path
    private static ThreadLocal pathAdministrationThreadLocal = new ThreadLocal();

    /**
     * Given a URL which points to a file, for example http://host.example/dir/Class1.class ,
     * strip out and return the last path element - which in this example is 'Class1.class'. If there is no '/',
     * or nothing after the last '/', then this returns the URL.
     * 
     * @param url 
     * @return filename
     */
    public static String getFileNameFromURL(String url)
    {
        int index = url.lastIndexOf('/');
        // The pre-increment moves index past the '/', so a '/' as the last character returns the
        // whole URL: "a/b/" gives index 3, then 4, which equals the length.
        if (index < 0 || url.length() <= ++index)
        {
            return url;
        }
        return url.substring(index);
    }

    /**
     * Return a URL of the parent of the given URL, always ending in '/'.
     * 
     * @param url
     *            The URL to go from. If the URL ends in a '/', we treat it
     *            as going from the next level up (that is ignore the trailing '/').
     * @param levels
     *            The number of levels up to go. So, given:
     * 
     *                http://host.example/dir/sub/file.xml
     * 
     * Getting one level up:
     * 
     *                http://host.example/dir/sub/
     * 
     * Getting two levels up gives:
     * 
     *                http://host.example/dir/
     * 
     * If no '/' is left to strip before all levels are gone, null is returned.
     */
    public static String getParentDirectoryURL(String url, int levels)
    {
        if (url.endsWith("/"))
        {
            ++levels;
        }
        for (int i=0; i<levels; ++i)
        {
            int index = url.lastIndexOf('/');
            if (index < 0 || url.length() <= index)
            {
                // Reached when fewer '/' remain than levels still to go.
                return null;
            }
            url = url.substring(0, index);
        }
        return new StringBuffer().append(url).append("/").toString();
    }

    /**
     * Given a URL which starts with 'jar:' (increase the level), return the same URL but with 'jarx:' instead of 'jar:'.
     * If the URL already starts with 'jarx:' it is returned unchanged; otherwise 'jarx:' is added to the start of it.
     * @param url
     * @return url starting with 'jarx:'.
     */
    public static String increaseJarLevel(String url)
    {
        if (url.startsWith("jar:"))
        {
            return new StringBuffer().append("jarx:").append(url.substring(4)).toString();
        }
        else if (url.startsWith("jarx:"))
        {
            return url;
        }
        else
        {
            return new StringBuffer().append("jarx:").append(url).toString();
        }
    }

    /**
     * Given a URL which points into a JAR file (and so has '!/' in it), return the part after the last '!/' - for
     * example 'com/example/demo/Class1.class'. If there is no '!/', or nothing after that, then this returns the URL.
     * 
     * @param url
     * @return Part of given JAR URL.
     */
    public static String isolatePathFromJarURL(String url)
    {
        int index = url.lastIndexOf("!/");
        // Requires at least one character after "!/"; "x.jar!/" has nothing there and is returned
        // whole.
        if (index >= 0 && index + 2 < url.length())
        {
            return url.substring(index + 2);
        }
        else
        {
            return url;
        }
    }

    /**
     * Entries are "caller->path" strings in a list held per thread. Adding the same pair twice
     * stores it twice.
     */
    public static void administerPathInThreadLocal(String caller, String path)
    {
        Object obj = pathAdministrationThreadLocal.get();
        if (!(obj instanceof List))
        {
            obj = new ArrayList();
            pathAdministrationThreadLocal.set(obj);
        }
        ((List) obj).add(new StringBuffer().append(caller).append("->").append(path).toString());
    }

    public static void unAdministerPathInThreadLocal(String caller, String path)
    {
        Object obj = pathAdministrationThreadLocal.get();
        if (!(obj instanceof List))
        {
            return;
        }

        List list = (List) obj;
        // List.remove drops only the first equal entry, so each administer call needs its own
        // matching unadminister.
        list.remove(new StringBuffer().append(caller).append("->").append(path).toString());
        if (list.size() == 0)
        {
            // The thread's slot is cleared when the list is empty, and the next administer call
            // starts a new list.
            pathAdministrationThreadLocal.set(null);
        }
    }

    /**
     * True while this caller/path pair is administered on the current thread and not yet removed,
     * which lets a delegating caller notice it is already on the path.
     */
    public static boolean checkPathInThreadLocal(String caller, String path)
    {
        Object obj = pathAdministrationThreadLocal.get();
        if (!(obj instanceof List))
        {
            return false;
        }

        List list = (List) obj;
        return list.contains(new StringBuffer().append(caller).append("->").append(path).toString());
    }

}
