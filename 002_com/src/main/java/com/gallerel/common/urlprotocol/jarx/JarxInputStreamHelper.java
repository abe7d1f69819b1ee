/*
 * Turns jarx URLs into input streams, where "!/" separates a chain of nested jars from the
 * resource inside the innermost one. getInputStream first handles two command URLs: one clears
 * part of the cache, the other returns the cached keys as a serialized sorted set. Otherwise it
 * strips the "jarx:" scheme and splits the rest with parseURL. A URL without "!/" is opened as an
 * ordinary URL; one with it is reached by walking the jar chain through bytes providers. Each
 * provider chain is built once per URL prefix, kept in a shared synchronized map and reused until
 * clearFromCache drops it.
 */
package com.gallerel.common.urlprotocol.jarx;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.i18n.ProductException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class JarxInputStreamHelper 
{
    public static final String CLEARCACHE_URL = "jarx:clearfromcache:";

    public static final String GET_CACHE_KEYS = "jarx:getcachekeys:";

    /**
     * Maps a URL prefix such as "file:/a.jar!/b.jar!/" to the bytes provider of its innermost jar;
     * it is shared by all threads.
     */
    static Map urlPathMappings = Collections.synchronizedMap(new HashMap());

    public static InputStream getInputStream(String url) 
        throws IOException 
    {
        // handle internal commands
        if (url.startsWith(CLEARCACHE_URL))
        {
            // this is a command to clear some resources from the cache
            clearFromCache(url.substring(CLEARCACHE_URL.length()));
            // The clear command produces no data, so callers get null instead of a stream.
            return null;
        }
        else if (url.equals(GET_CACHE_KEYS))
        {
            return getCache();
        }

        if (url.startsWith("jarx:"))
        {
            // this is a jarx url, retrieve the "real" location
            url = url.substring(5);
        }

        List resourceLocations = new ArrayList();
        String actualResourceLocation = parseURL(url, resourceLocations);

        // With no "!/" separator there is no jar to enter, so the URL is opened directly.
        switch (resourceLocations.size()) {
        case 0:
            return servePlainResource(url);
        default:
            return serveJarxResource(url, actualResourceLocation, 
                                     resourceLocations);
        }
    }

    private static InputStream servePlainResource(String url) 
        throws IOException 
    {
        

        return new URL(url).openStream();
    }

    private static InputStream serveJarxResource(String url, 
                                                 String actualResourceLocation, 
                                                 List resourceLocations)
        throws IOException
    {

        AbstractBytesProvider jarBytesProvider = null;
        // The key is the URL minus the final resource path; e.g. "file:/a.jar!/b.jar!/c.txt" gives
        // locations [file:/a.jar, b.jar], actual location "c.txt" and key "file:/a.jar!/b.jar!/".
        String key = url.substring(0, url.length() - actualResourceLocation.length());
        
        // lets try and find it

        StringBuffer jarCacheKey = new StringBuffer(url.length());
        jarCacheKey.append("jarx:");


        // A cached provider skips the whole chain walk below.
        jarBytesProvider = (AbstractBytesProvider) urlPathMappings.get(key);

        try 
        {
            if (jarBytesProvider == null)
            {
                // we need to create a jarBytesProvider 
                for (int i = 0; i < resourceLocations.size(); i++) 
                {
                    // add resourceLocation URLs to jarCacheKey
                    jarCacheKey.append(resourceLocations.get(i));

                    // The first location is the outer jar, opened by its own path. Each later one
                    // is read as a stream from the jar before it and cached under the key built so
                    // far, e.g. "jarx:file:/a.jar!/b.jar" for the second level.
                    if (i == 0) 
                    {
                        // top-level cached bytes provider
                        jarBytesProvider = 
                            BytesProviderFactory.obtainCachedBytesProvider(
                                (String) resourceLocations.get(0));
                    } 
                    else 
                    {
                        // nested jar, read from the previous provider
                        jarBytesProvider = 
                            BytesProviderFactory.obtainCachedJarBytesProvider(
                                jarBytesProvider.getResourceAsStream(
                                    (String) resourceLocations.get(i)),
                                    jarCacheKey.toString());
                    }
                    // The separator is appended after the provider is obtained, so a nested
                    // provider's cache key never ends in "!/".
                    jarCacheKey.append("!/");
                }
                urlPathMappings.put(key, jarBytesProvider);
            }
        } 
        catch (ProductException pe) 
        {
            // Factory failures are rethrown as IOException, the exception type URLConnection
            // callers expect.
            throw new IOException("Unable to access resource: " + url + ". Embedded exception: " + pe.getLocalMessage());
        } 

        InputStream is = jarBytesProvider.getResourceAsStream(actualResourceLocation);

        // The resource may be absent from the innermost jar even though the chain opened; in that
        // case an IOException is thrown instead of returning null.
        if (is == null) {
            throw new IOException("Unable to access resource: " + url);
        }
        return is;
    }

    /**
     * Removes every cached mapping whose key contains
     * "/" + pathToClear + "!/", e.g. /foo.jar!/bar.jar
     */
    private static void clearFromCache(String pathToClear)
    {
        String pathContained = "/" + pathToClear + "!/";
        // Iterating a synchronizedMap's view needs the map's own lock held by hand; otherwise
        // concurrent puts could break the iteration.
        synchronized (urlPathMappings)
        {
            for (Iterator iter = urlPathMappings.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                if (key.indexOf(pathContained) != -1)
                {
                    // the path is contained in this key
                    iter.remove();
                }
            }
        }
    }

    private static InputStream getCache()
    {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // The keys are copied into a TreeSet, so the caller gets them sorted and the
            // serialized object is separate from the live map.
            oos.writeObject(new TreeSet(urlPathMappings.keySet()));
            oos.close();
            return new ByteArrayInputStream(baos.toByteArray());
        }
        catch (IOException ex)
        {
            // On a write failure the error is printed and null is returned, the same result as the
            // clear command.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Splits urlPath at each "!/". Every segment before a separator goes into resourceLocations in
     * order, and the text after the last separator is returned. With no separator the list stays
     * empty and the whole path comes back; a trailing "!/" returns an empty string.
     */
    static String parseURL(String urlPath, List resourceLocations) 
    {
        int newStart = 0;
        int start = 0; 

        while ((newStart = urlPath.indexOf("!/", start)) >= 0) 
        {
            resourceLocations.add(urlPath.substring(start, newStart));
            start = newStart + 2;
        }

        return urlPath.substring(start);
    }
}
