/*
 * Wraps an HttpServletRequest so its query string, context path, servlet path and path info can be
 * overridden one by one. Each getter returns its override when it is non-null and otherwise asks
 * the wrapped request, so setting null restores delegation. The URL params value has no fallback.
 */
package com.gallerel.servlet.http;

import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request wrapper whose query string, context path, servlet path and
 * path info can be overridden, e.g. by filters.
 */

public class WrapperExtendedHttpRequest extends HttpServletRequestWrapper
   implements ExtendedHttpServletRequest {
   private String m_queryString;
   private String m_contextPath;
   private String m_servletPath;
   private String m_pathInfo;
   private String m_urlParams;
   
    /**
     * Creates a new request wrapper around the given request
     * @param request HttpServletRequest
     */
    public WrapperExtendedHttpRequest(HttpServletRequest request) {
        super(request);
    }
    
    /**
     * The cast is valid because the constructor accepts only an HttpServletRequest.
     */
    protected HttpServletRequest getHttpRequest() {
        return (HttpServletRequest) getRequest();
    }
    
    public void setQueryString(String queryString) {
        m_queryString = queryString;
    }
    
    public String getQueryString() {
        // After setQueryString("a=1") this returns "a=1"; after setQueryString(null) it returns
        // the wrapped request's query string again.
        return (m_queryString != null) ? m_queryString : getHttpRequest().getQueryString();
    }
    
    public void setContextPath(String contextPath) {
        m_contextPath = contextPath;
    }
    
    public String getContextPath() {
        return (m_contextPath != null) ? m_contextPath : getHttpRequest().getContextPath();
    }
    
    public void setServletPath(String servletPath) {
        m_servletPath = servletPath;
    }
    
    public String getServletPath() {
        return (m_servletPath != null) ? m_servletPath : getHttpRequest().getServletPath();
    }
    
    public void setPathInfo(String pathInfo) {
        m_pathInfo = pathInfo;
    }
    
    public String getPathInfo() {
        return (m_pathInfo != null) ? m_pathInfo : getHttpRequest().getPathInfo();
    }
    
    public void setURLParams(String urlParams) {
        m_urlParams = urlParams;
    }
    
    /**
     * Returns null until setURLParams is called, because nothing is delegated for this value.
     */
    public String getURLParams() {
        return m_urlParams;
    }
}
