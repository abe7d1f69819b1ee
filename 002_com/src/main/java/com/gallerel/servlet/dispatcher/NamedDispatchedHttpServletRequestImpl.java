package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;

/**
 * A request wrapper for named dispatching.
 *
 * <p>
 * Since we are delegating from a servlet name, not a path, the path
 * values are fixed to those of the wrapped request at creation time.
 */
public class NamedDispatchedHttpServletRequestImpl extends DispatchedHttpServletRequestImpl {
  protected final String  m_contextPath;
  protected final String  m_servletPath;
  protected final String  m_pathInfo;

  /**
   * The paths are read once, after super(), from the wrapped request. Later changes to that
   * request do not show here.
   */
  public NamedDispatchedHttpServletRequestImpl(HttpServletRequest req, String queryString) {
    super(req, queryString);

    // capture the path values of the wrapped request
    m_contextPath = getHttpServletRequest().getContextPath();
    m_servletPath = getHttpServletRequest().getServletPath();
    m_pathInfo    = getHttpServletRequest().getPathInfo();
  }
  
  /**
   * Return the context path of the wrapped request at creation time.
   */
  public String getContextPath() {
    // These getters ignore setContextPath, setServletPath and setPathInfo inherited from the
    // superclass.
    return m_contextPath;
  }

  /**
   * Return the servlet path of the wrapped request at creation time.
   */
  public String getServletPath() {
    return m_servletPath;
  }

  /**
   * Return the path info of the wrapped request at creation time.
   */
  public String getPathInfo() {
    return m_pathInfo;
  }

}
