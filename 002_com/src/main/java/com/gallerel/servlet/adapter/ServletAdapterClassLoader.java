package com.gallerel.servlet.adapter;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.ServletContext;

/**
 * This abstract class defined an interface for a ClassLoader which can be used
 * to load JSPServlets compiled by the JSP compiler.  It is designed such that
 * a dynamically loadable implementation can be plugged in at runtime.
 *
 */
public abstract class ServletAdapterClassLoader extends URLClassLoader
{

  /**
   * Constructor that must be invoked by subclasses.
   */
  public ServletAdapterClassLoader(ClassLoader parent)
  {
    // The loader starts with no URLs, so until a subclass adds them every lookup is delegated to
    // the parent.
    super(new URL[0], parent);
  }

  /**
   * This method starts the ServletAdapterClassLoader for a Servlet Adapter
   * that is being started.
   * 
   * @param cp the classpath for an individual Adapter (or solution)
   */
  public abstract void start(String cp, File cl, ServletContext sc);

  /**
   * This method stops the ServletAdapterClassLoader.
   */
  public abstract void stop();
}
