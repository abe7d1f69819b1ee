/*
 * Wraps a request for a path include. Its context path, servlet path and path info are fixed by
 * the constructor. The javax.servlet.include.* attributes, however, are read at lookup time from
 * the current path elements context found through the ORB. The query string also goes to the
 * superclass, which turns it into extra parameters.
 */
package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.context.PathElementsCurrent;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.ORB;

/**
 * A request wrapper for including a path; the javax.servlet.include.*
 * attributes are taken from the current path elements context.
 */
public class PathIncludedHttpServletRequestImpl extends DispatchedHttpServletRequestImpl {
  /**
   * Attribute names that getAttribute() answers from the path elements context;
   * getAttributeNames() always lists all five.
   */
  public static final String JAVAX_SERVLET_INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
  public static final String JAVAX_SERVLET_INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
  public static final String JAVAX_SERVLET_INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
  public static final String JAVAX_SERVLET_INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
  public static final String JAVAX_SERVLET_INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";

  /**
   * These values hide the superclass's path overrides, so the superclass setters have no effect on
   * what the getters below return.
   */
  protected String        m_contextPath;
  protected String        m_servletPath;
  protected String        m_pathInfo;
  protected String        m_queryString;
  protected ORB           m_orb;

  public PathIncludedHttpServletRequestImpl(ORB orb, HttpServletRequest req, String contextPath, String servletPath, String pathInfo, String queryString) {
    super(req, queryString);
    m_orb = orb;
    m_contextPath = contextPath;
    m_servletPath = servletPath;
    m_pathInfo = pathInfo;
    m_queryString = queryString;
  }

  /**
   * Each include attribute is read again on every call, so the value follows whatever context is
   * current on the calling thread, not the values given to the constructor.
   */
  public Object getAttribute(String name) {
    if (JAVAX_SERVLET_INCLUDE_REQUEST_URI.equals(name)) {
      return PathElementsCurrent.currentContext(m_orb).getRequestURI();
    } else 
    
    if (JAVAX_SERVLET_INCLUDE_CONTEXT_PATH.equals(name)) {
      return PathElementsCurrent.currentContext(m_orb).getContextPath();
    } else
    
    if (JAVAX_SERVLET_INCLUDE_SERVLET_PATH.equals(name)) {
      return PathElementsCurrent.currentContext(m_orb).getServletPath();
    } else
    
    if (JAVAX_SERVLET_INCLUDE_PATH_INFO.equals(name)) {
      return PathElementsCurrent.currentContext(m_orb).getPathInfo();
    } else
    
    if (JAVAX_SERVLET_INCLUDE_QUERY_STRING.equals(name)) {
      return PathElementsCurrent.currentContext(m_orb).getQueryString();
    } else {
      // Every other name goes to the wrapped request, so attributes set by the including servlet
      // stay visible.
      return getRequest().getAttribute(name);
    }
  }

  public Enumeration getAttributeNames() {
    Vector names = new Vector();
    Enumeration e = getRequest().getAttributeNames();
    while (e.hasMoreElements()) {
      names.add(e.nextElement());
    }
    // Appended even when the wrapped request already lists these names, so a name can appear
    // twice.
    names.add(JAVAX_SERVLET_INCLUDE_REQUEST_URI);
    names.add(JAVAX_SERVLET_INCLUDE_CONTEXT_PATH);
    names.add(JAVAX_SERVLET_INCLUDE_SERVLET_PATH);
    names.add(JAVAX_SERVLET_INCLUDE_PATH_INFO);
    names.add(JAVAX_SERVLET_INCLUDE_QUERY_STRING);
    return names.elements();
  }

  /**
   * Returns the value given to the constructor, which may be null; unlike the superclass, a null
   * never falls back to the wrapped request.
   */
  public String getContextPath() {
    return m_contextPath;
  }

  public String getServletPath() {
    return m_servletPath;
  }

  public String getPathInfo() {
    return m_pathInfo;
  }
}
