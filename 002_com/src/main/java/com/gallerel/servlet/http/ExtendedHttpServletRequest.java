package com.gallerel.servlet.http;

import javax.servlet.http.HttpServletRequest;

/**
 * This is used to extend HTTPServletRequest to allow the setting of
 * some headers that aren't delivered normally in Servlet Requests, but
 * which should be available i.e. for internal forwarding requests.
 */
public interface ExtendedHttpServletRequest extends HttpServletRequest {
    /**
     * This is used to set the query string for the request.
     */
    public void setQueryString(String query);
    /**
     * This is used to set the context path for the request.
     */
    public void setContextPath(String contextPath);
    /**
     * This is used to set the servlet path for the request.
     */
    public void setServletPath(String servletPath);
    /**
     * This is used to set the path info for the request.
     */
    public void setPathInfo(String pathInfo);
    /**
     * This is used to set the URL Params for this request.
     * This is used during forwarding to add additional info
     * to any that has been passed in the original request.
     */
    public void setURLParams(String urlParams);
    /**
     * This returns any outstanding URL PARAMs that are related to this
     * request.
     */
    public String getURLParams();
}
