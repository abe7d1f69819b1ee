package com.gallerel.servlet.http;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Delegating wrapper for HttpServletRequest implementing
 * ExtendedHttpServletRequest
 */
public class WrapperExtendedHttpRequest extends HttpServletRequestWrapper
    implements ExtendedHttpServletRequest
{
    /**
     * Each override below falls back to the wrapped request while it is null, so setting null
     * restores the wrapped value.
     */
    private String m_queryString;
    private String m_contextPath;
    private String m_servletPath;
    private String m_pathInfo;
    /**
     * URL params have no fallback: getURLParams returns null until they are set.
     */
    private String m_urlParams;

    /**
     * Constructs a request object wrapping the given request.
     *
     * @param request The request to be wrapped.
     * @throws java.lang.IllegalArgumentException if the request is null.
     */
    public WrapperExtendedHttpRequest(HttpServletRequest request)
    {
        super(request);
    }

    /**
     * Get the wrapped request object.
     *
     * @return HttpServletRequest The encapsulated HTTP servlet request.
     */
    protected HttpServletRequest getHttpRequest()
    {
        // The cast holds because the constructor only accepts an HttpServletRequest.
        return (HttpServletRequest)getRequest();
    }

    /*
     * @see ExtendedHttpServletRequest#setQueryString(String)
     */
    public void setQueryString(String queryString)
    {
        m_queryString = queryString;
    }

    /*
     * Get the query string from this object or, if not set, from the wrapped
     * request.
     *
     * @return query string
     */
    public String getQueryString()
    {
        return m_queryString != null ? m_queryString :
            getHttpRequest().getQueryString();
    }

    /*
     * @see ExtendedHttpServletRequest#setContextPath(String)
     */
    public void setContextPath(String contextPath)
    {
        m_contextPath = contextPath;
    }

    /*
     * Get the context path from this object or, if not set, from the wrapped
     * request.
     *
     * @return context path
     */
    public String getContextPath()
    {
        return m_contextPath != null ? m_contextPath :
            getHttpRequest().getContextPath();
    }

    /*
     * @see ExtendedHttpServletRequest#setServletPath(String)
     */
    public void setServletPath(String servletPath)
    {
        m_servletPath = servletPath;
    }

    /*
     * Get the servlet path from this object or, if not set, from the wrapped
     * request.
     *
     * @return servlet path
     */
    public String getServletPath()
    {
        return m_servletPath != null ? m_servletPath :
            getHttpRequest().getServletPath();
    }

    /*
     * @see ExtendedHttpServletRequest#setPathInfo(String)
     */
    public void setPathInfo(String pathInfo)
    {
        m_pathInfo = pathInfo;
    }

    /*
     * Get the path info from this object or, if not set, from the wrapped
     * request.
     *
     * @return path info
     */
    public String getPathInfo()
    {
        return m_pathInfo != null ? m_pathInfo :
            getHttpRequest().getPathInfo();
    }

    /*
     * @see ExtendedHttpServletRequest#setURLParams(String)
     */
    public void setURLParams(String urlParams)
    {
        m_urlParams = urlParams;
    }

    /*
     * @see ExtendedHttpServletRequest#getURLParams()
     */
    public String getURLParams()
    {
        return m_urlParams;
    }
}
