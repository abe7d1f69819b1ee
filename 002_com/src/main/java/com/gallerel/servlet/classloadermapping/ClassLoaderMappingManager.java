/*
 * Maps each servlet context path to a class loader. Callers fill the map with registerClassLoader
 * and read it through getClassLoader.
 */
package com.gallerel.servlet.classloadermapping;

import java.util.Map;

public class ClassLoaderMappingManager extends org.omg.CORBA.LocalObject
{

  public static String INITIAL_REFERENCE_NAME = "ClassLoaderMappingManager";

  /**
   * Registering the same path again replaces the earlier loader, and a path that was never
   * registered yields null.
   */
  protected final Map m_classLoaderMappings = 
    new java.util.HashMap();
  
  public ClassLoaderMappingManager () 
  {
  }

  public void registerClassLoader(String contextPath, ClassLoader cl)
  {
     m_classLoaderMappings.put(contextPath, cl);
  }

  public ClassLoader getClassLoader(String contextPath)
  {
     return (ClassLoader) m_classLoaderMappings.get(contextPath);
  }
  
  public void unregisterClassLoader(String contextPath)
  {
     m_classLoaderMappings.remove(contextPath);
  }
}
