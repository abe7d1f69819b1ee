/*
 * Serves web-application resources from a single class loader. Paths lose one leading slash before
 * lookup, and a WEB-INF/ path that is not found is retried with that prefix removed. Directory
 * listing works only when the loader is a ManagedClassLoader.
 */
package com.gallerel.servlet.container;

import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.servlet.WebResourceManager;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class ResourceManager implements WebResourceManager
{
    protected final ClassLoader m_loader;

    public ResourceManager(ClassLoader loader)
    {
        m_loader = loader;
    }

    public Set getResourcePaths(String path)
    {
        // Other loader types get null, which is distinct from the empty set returned when the
        // listing finds nothing or returns null.
        if (m_loader instanceof ManagedClassLoader)
        {
            String kids[] = ((ManagedClassLoader) m_loader).listDirectory(path);
            Set s = new HashSet();
            if (kids != null)
            {
                for (int i = 0; i < kids.length; i++)
                {
                    // Example: path "/images" with child "a.gif" gives "/images/a.gif"; "/images/"
                    // gives the same result, because no second slash is added.
                    StringBuffer sb = new StringBuffer(path);
                    if (!path.endsWith("/"))
                    {
                        sb.append('/');
                    }
                    sb.append(kids[i]);
                    s.add(sb.toString());
                }
            }
            return s;
        }
        return null;
    }

    public URL getResource(String _path) throws MalformedURLException
    {
        // Class loader resource names carry no leading slash, so "/WEB-INF/web.xml" is looked up
        // as "WEB-INF/web.xml".
        String path = getNewPath(_path);
        
        URL ret = m_loader.getResource(path);
        if (ret != null)
        {
            return ret;
        }
        // Example: if "WEB-INF/classes/app.properties" is not found, it is retried as
        // "classes/app.properties".
        if (path.startsWith("WEB-INF/"))
        {
            return m_loader.getResource(path.substring("WEB-INF/".length()));
        }
        return null;
    }

    public InputStream getResourceAsStream(String _path)
    {
        String path = getNewPath(_path);
        
        InputStream ret = m_loader.getResourceAsStream(path);
        if (ret != null)
        {
            return ret;
        }
        if (path.startsWith("WEB-INF/"))
        {
            return m_loader.getResourceAsStream(path.substring("WEB-INF/".length()));
        }
        return null;
    }
    
    private String getNewPath(String path)
    {
        String ret = path;
        // Only one leading slash is removed, so "//x" becomes "/x".
        if (path.startsWith("/"))
        {
            ret = path.substring("/".length());
        }
        return ret;
    }
}
