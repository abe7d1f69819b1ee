/*
 * Pools instances of one servlet class on top of the generic Pool. create builds instances with
 * the no-argument constructor, release destroys them, and get and put wrap the base class's take
 * and return. init_servlets initialises every pooled instance once and stores the config, so
 * instances created later are initialised in create.
 */
package com.gallerel.servlet.container;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.pool.Pool;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class SingleThreadServletPool extends Pool {

  private final Class m_servlet_class;

  private boolean m_init_called = false;

  private ServletConfig m_servlet_config;

  public SingleThreadServletPool(int min_pool_size, int max_pool_size, Class servlet_class) {
    super(0, 100, min_pool_size, max_pool_size, true, true, true);
    this.m_servlet_class = servlet_class;
    // Called only after the class field is assigned, so any create it triggers can see the class.
    realignPool();
  }

  public Object create() throws ProductException {
    Servlet servlet;

    try {
      servlet = (Servlet) m_servlet_class.newInstance();

      // Before init_servlets runs, new instances stay uninitialised; afterwards each one is
      // initialised with the stored config.
      if (m_init_called) {
        init_servlet(servlet, m_servlet_config);
      }
    }
    catch (Exception ex) {
      // Every failure, including a ServletException from init, becomes a RuntimeException that
      // carries only the message text.
      throw new RuntimeException(ex.toString());
    }

    return servlet;
  }

  synchronized void init_servlets(ServletConfig servlet_config) throws ServletException {
    ServletException sex = null;

    // Every instance gets init even after an earlier one fails, and only the first exception is
    // rethrown. The flag is set even on failure, so a later call neither re-runs init nor throws.
    if (!m_init_called) {
      Iterator iter = allObjects.iterator();

      while (iter.hasNext()) {
        Servlet servlet = (Servlet) iter.next();

        try {
          init_servlet(servlet, servlet_config);
        }
        catch (ServletException ex) {
          if (sex == null)
            sex = ex;
        }
      }

      m_servlet_config = servlet_config;
      m_init_called = true;
    }

    if (sex != null)
      throw sex;
  }

  public void release(Object servlet) {
    ((Servlet) servlet).destroy();
  }

  private void init_servlet(Servlet servlet, ServletConfig servlet_config) throws ServletException {
    servlet.init(servlet_config);
  }

  // public methods

  public Servlet get() throws ProductException {
    return (Servlet) getInternal();
  }

  public void put(Servlet servlet) {
    putInternal(servlet);
  }
}
