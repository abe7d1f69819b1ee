package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.util.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A wrapper class that allows us to add parameters and modify other details
 * for requests.
 */
public class DispatchedHttpServletRequestImpl extends HttpServletRequestWrapper implements ExtendedHttpServletRequest {
  private String m_queryString;
  private String m_contextPath;
  private String m_servletPath;
  private String m_pathInfo;
  private String m_urlParams;
  
  /**
   * Maps a name to String[]. A name found here hides every value of the same name in the wrapped
   * request instead of merging.
   */
  protected Map m_extraParameters = new HashMap();
  
  public DispatchedHttpServletRequestImpl(HttpServletRequest original, String queryString) {
    super(original);
    m_queryString = queryString;
    initExtraParameters();
  }
  
  public String getParameter(String name) {
    if (m_extraParameters.containsKey(name)) {
      // Returns only the first value.
      return ((String[])m_extraParameters.get(name))[0];
    } else {
      return getRequest().getParameter(name);
    }
  }
  
  public Map getParameterMap() {
    Map map = new HashMap();
    // Same-name keys from the extra parameters replace the wrapped request's entries in this copy.
    map.putAll(getRequest().getParameterMap());
    for (Iterator i = m_extraParameters.keySet().iterator(); i.hasNext();) {
      String key = (String) i.next();
      map.put(key, m_extraParameters.get(key));
    }
    return map;
  }
  
  /**
   * A name present in both sources is listed twice.
   */
  public Enumeration getParameterNames() {
    Enumeration names = getRequest().getParameterNames();
    Vector vector = new Vector();
    while (names.hasMoreElements()) {
      vector.add(names.nextElement());
    }
    
    Enumeration injected = Collections.enumeration(m_extraParameters.keySet());
    while (injected.hasMoreElements()) {
      vector.add(injected.nextElement());
    }
    
    return vector.elements();
  }
  
  public String[] getParameterValues(String name) {
    if (m_extraParameters.containsKey(name)) {
      return (String[]) m_extraParameters.get(name);
    } else {
      return getRequest().getParameterValues(name);
    }
  }

  protected HttpServletRequest getHttpServletRequest() {
    return (HttpServletRequest) getRequest();
  }
  
  /**
   * Extract the query string values into the extra parameters map.
   */
  protected void initExtraParameters() {
    // When a name is already present, query values come first: existing {a:[1]} plus "a=2" gives
    // [2, 1].
    if (m_queryString != null) {
      Hashtable queryParams = HttpUtils.parseQueryString(m_queryString);
      
      Enumeration keys = queryParams.keys();
      while(keys.hasMoreElements()) {
        String key = (String) keys.nextElement();
        if (m_extraParameters.containsKey(key)) {
          // concatenate the two value arrays
          ArrayList params = new ArrayList(Arrays.asList((Object[])queryParams.get(key)));
          params.addAll(Arrays.asList((Object[])m_extraParameters.get(key)));
          m_extraParameters.put(key, params.toArray(new String[] {}) );
        } else {
          m_extraParameters.put(key, queryParams.get(key));
        }
      }
    }
  }
  
  // call this if we process a query string already
  public void setQueryString(String queryString) {
    // Only the string changes. The extra parameters parsed in the constructor stay as they were.
    m_queryString = queryString;
  }
  
  // put the query string into a combination of the data we've processed and the
  // original query string.
  public String getQueryString() {
    if (m_queryString != null) {
      if (getHttpServletRequest().getQueryString() != null) {
        // The two strings are joined with ';': "x=1" and "y=2" give "x=1;y=2".
        return m_queryString + ";" + getHttpServletRequest().getQueryString();
      } else {
        return m_queryString;
      }
    } else {
      return getHttpServletRequest().getQueryString();
    }
  }
  
  // call this if the user chooses the context path
  public void setContextPath(String contextPath) {
    m_contextPath = contextPath;
  }
  
  public String getContextPath() {
    // A null override falls back to the wrapped request, so these values cannot be overridden to
    // null.
    return (m_contextPath != null) ? m_contextPath : getHttpServletRequest().getContextPath();
  }
  
  // call this if the user processes the servlet path
  public void setServletPath(String servletPath) {
    m_servletPath = servletPath;
  }
  
  public String getServletPath() {
    return (m_servletPath != null) ? m_servletPath : getHttpServletRequest().getServletPath(); 
  }
  
  // call this if the user processes the path info
  public void setPathInfo(String pathInfo) {
    m_pathInfo = pathInfo;
  }
  
  public String getPathInfo() {
    return (m_pathInfo != null ? m_pathInfo : getHttpServletRequest().getPathInfo());
  }
  
  // call this if we process url params
  public void setURLParams(String params) {
    m_urlParams = params;
  }

  public String getURLParams() {
    // No fallback: null until setURLParams is called.
    return (m_urlParams);
  }
}
