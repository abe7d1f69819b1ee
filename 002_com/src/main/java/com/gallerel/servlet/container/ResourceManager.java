/*
 * Resolves web-application resource paths through a single class loader. Each lookup first strips
 * one leading slash, then tries the path and, if nothing is found, the same path without a
 * "WEB-INF/" prefix. Directory listings come only from a ManagedClassLoader; any other loader
 * gives null rather than an empty set.
 */
package com.gallerel.servlet.container;

import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.servlet.WebResourceManager;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/** The implementation of WebResourceManager backed by a class loader.
 */
public class ResourceManager implements WebResourceManager
{

  protected final ClassLoader m_loader;

  public ResourceManager (ClassLoader loader)
  {
    m_loader = loader;
  }
      
  /**
   * Joins each listed entry to the given path with exactly one slash, so "/img" or "/img/" with
   * entry "a.png" both give "/img/a.png"; a null listing yields an empty set.
   */
  public Set getResourcePaths (String path)
  {
    if (m_loader instanceof ManagedClassLoader) {
      String arr[] = ((ManagedClassLoader) m_loader).listDirectory (path);
      Set p = new HashSet ();
      if (arr != null) {
        for (int i = 0 ; i < arr.length ; ++i) {
          StringBuffer s = new StringBuffer (path);
          if (!path.endsWith ("/"))
            s.append ('/');
          s.append (arr [i]);
          p.add (s.toString ());
        }
      }
      return p;
    }
    else
      return null;
  }

  public URL getResource (String path) 
    throws MalformedURLException
  {
    String path2 = getNewPath(path);

    URL v  = m_loader.getResource (path2);
    if (v != null)
      {
	return v;
      }
    // Fallback for entries stored without the prefix, e.g. "/WEB-INF/x.properties" is tried as
    // "WEB-INF/x.properties" and then as "x.properties".
    if (path2.startsWith("WEB-INF/")) {
      v = m_loader.getResource(path2.substring("WEB-INF/".length()));
    }

    return v;
  }

  public InputStream getResourceAsStream (String path)
  {
    String path2 = getNewPath(path);

    // use ClassLoader getResourceAsStream to find the resource
    InputStream v = m_loader.getResourceAsStream (path2);
    if (v != null)
      return v;

    // use ClassLoader getResourceAsStream to find the resource without 
    // the WEB-INF/ prefix
    if (path2.startsWith("WEB-INF/")) {
      v = m_loader.getResourceAsStream(path2.substring("WEB-INF/".length()));
    }

    return v;
  }

  
  /**
   * Removes only one leading slash: "//a" becomes "/a" and "" is returned unchanged.
   */
  private String getNewPath(String path) {

    String path2;

    if ((path.length() >= "/".length()) && (path.startsWith("/"))) {
      path2 = path.substring("/".length());
    }
    else {
      path2 = path;
    }

    return path2;
    
  }

}
