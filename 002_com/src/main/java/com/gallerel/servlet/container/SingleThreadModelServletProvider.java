/*
 * Serves SingleThreadModel servlets from a SingleThreadServletPool. The constructor loads the
 * servlet class through the servlet's own loader and builds the pool. get_servlet takes an
 * instance and release_servlet hands it back. init_servlets and destroy_servlets act on the whole
 * pool with the servlet's loader as the thread context loader, restoring the previous loader in
 * finally. Init failures become statuses: an UnavailableException gives an Unavailable carrying
 * its seconds, and any other ServletException gives UNAVAILABLE.
 */
package com.gallerel.servlet.container;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

/**
 * This is a provider for servlets using the single thread model, backed by
 * a pool of servlet instances.
 * 
 */
public class SingleThreadModelServletProvider implements ServletProvider {
  private final ServletInfo m_info;

  final SingleThreadServletPool m_pool;

  SingleThreadModelServletProvider(ServletInfo info, int min_pool_size, int max_pool_size) throws Exception {
    m_info = info;
    // set the thread context class loader
    ClassLoader saved = Thread.currentThread().getContextClassLoader();
    try {
      ClassLoader loader = m_info.getServletClassLoader();
      Thread.currentThread().setContextClassLoader(loader);
      Class servletClass = loader.loadClass(m_info.getServletClassName());
      // The pool is built while the servlet's loader is still the context loader.
      m_pool = new SingleThreadServletPool(min_pool_size, max_pool_size, servletClass);
    }
    finally {
      Thread.currentThread().setContextClassLoader(saved);
    }
  }

  /**
   * servletPath is ignored, so every path shares this one pool.
   */
  public Servlet get_servlet(String servletPath) throws Exception {
    return m_pool.get();
  }

  public synchronized ServletProvider.ServletStatus init_servlets() {
    // set the thread context class loader
    ClassLoader saved = Thread.currentThread().getContextClassLoader();
    try {
      Thread.currentThread().setContextClassLoader(m_info.getServletClassLoader());
      m_pool.init_servlets(m_info.getServletConfig());
      return AVAILABLE;
    }
    catch (UnavailableException ex) {
      return new Unavailable(ex.getUnavailableSeconds());
    }
    catch (ServletException ex) {
      ex.printStackTrace();
      return UNAVAILABLE;
    }
    finally {
      Thread.currentThread().setContextClassLoader(saved);
    }
  }

  public synchronized void destroy_servlets() {
    // set the thread context class loader
    ClassLoader saved = Thread.currentThread().getContextClassLoader();
    try {
      Thread.currentThread().setContextClassLoader(m_info.getServletClassLoader());
      // Runs while the servlet's loader is the context loader, and the previous loader is restored
      // even if draining throws.
      m_pool.drain(true);
    }
    finally {
      Thread.currentThread().setContextClassLoader(saved);
    }
  }

  public void release_servlet(String servletPath, Servlet servlet) {
    m_pool.put(servlet);
  }
  
  public SingleThreadServletPool getPool() {
    return m_pool;
  }
}
