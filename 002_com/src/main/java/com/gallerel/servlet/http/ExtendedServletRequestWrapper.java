/*
 * Lets a plain ServletRequest be passed where an ExtendedHttpServletRequest is expected, while
 * ServletRequestWrapper sends the generic ServletRequest methods to the wrapped request. Every
 * HTTP-specific getter declared here throws IllegalStateException, and every
 * ExtendedHttpServletRequest setter discards its argument. A value set on an instance therefore
 * never reads back: a subclass must override both the setter and its matching getter to make that
 * work.
 */
package com.gallerel.servlet.http;

import java.security.Principal;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

///////////////////////////////////////////////////////////////////////
/**
 * Provides an extensible base implementation of HttpServletRequest.
 * This implementation is strictly to allow custom
 * request objects to be forwarded privately within the application.
 * The implementation is unsupported, and therefore throw an
 * IllegalStateException for any methods that cannot be implemented.
 */
public class ExtendedServletRequestWrapper extends ServletRequestWrapper implements ExtendedHttpServletRequest {
    /**
     * Calls not overridden here, such as parameter and attribute access, reach this wrapped
     * request through ServletRequestWrapper.
     */
    public ExtendedServletRequestWrapper(ServletRequest request) {
        super(request);
    }
    public String getAuthType() {
        throw new IllegalStateException();
    }
    public Cookie[] getCookies() {
        throw new IllegalStateException();
    }
    public long getDateHeader(String name) {
        throw new IllegalStateException();
    }
    public String getHeader(String name) {
        throw new IllegalStateException();
    }
    public Enumeration getHeaderNames(){
        throw new IllegalStateException();
    }
    public Enumeration getHeaders(String name) {
        throw new IllegalStateException();
    }
    public int getIntHeader(String name) {
        throw new IllegalStateException();
    }
    public String getMethod() {
        throw new IllegalStateException();
    }
    public String getPathTranslated() {
        throw new IllegalStateException();
    }
    public String getRemoteUser() {
        throw new IllegalStateException();
    }
    public String getRequestedSessionId() {
        throw new IllegalStateException();
    }
    public String getRequestURI() {
        throw new IllegalStateException();
    }
    public StringBuffer getRequestURL() {
        throw new IllegalStateException();
    }
    public HttpSession getSession() {
        throw new IllegalStateException();
    }
    /**
     * Throws even when create is false, so a caller cannot probe for "no session" by checking for
     * a null result.
     */
    public HttpSession getSession(boolean create) {
        throw new IllegalStateException();
    }
    public Principal getUserPrincipal() {
        throw new IllegalStateException();
    }
    public boolean isRequestedSessionIdFromCookie() {
        throw new IllegalStateException();
    }
    /**
     * Both spellings of this query are overridden because the servlet API declares both; they fail
     * the same way.
     */
    public boolean isRequestedSessionIdFromUrl() {
        throw new IllegalStateException();
    }
    public boolean isRequestedSessionIdFromURL() {
        throw new IllegalStateException();
    }
    public boolean isRequestedSessionIdValid() {
        throw new IllegalStateException();
    }
    public boolean isUserInRole(String roleName) {
        throw new IllegalStateException();
    }
    /**
     * The query string is dropped, so a later getQueryString still throws rather than returning
     * this value.
     */
    public void setQueryString(String query) {
        // default is to ignore
    }
    public String getQueryString() {
        throw new IllegalStateException();
    }
    public void setContextPath(String contextPath) {
        // default is to ignore
    }
    public String getContextPath() {
        throw new IllegalStateException();
    }
    public void setServletPath(String servletPath) {
        // default is to ignore
    }
    public String getServletPath() {
        throw new IllegalStateException();
    }
    public void setPathInfo(String pathInfo) {
        // default is to ignore
    }
    public String getPathInfo() {
        throw new IllegalStateException();
    }
    /**
     * Forwarded parameters are discarded; getURLParams below throws whatever was passed here.
     */
    public void setURLParams(String params) {
        // default is to ignore
    }
    public String getURLParams() {
        throw new IllegalStateException();
    }
}
