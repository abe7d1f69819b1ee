/*
 * Adapts a plain ServletResponse to ExtendedHttpServletResponse for passive use;
 * ServletResponseWrapper passes the generic response methods to the wrapped response. The one
 * piece of behaviour it adds is forwarding the callback when the wrapped response is itself an
 * ExtendedHttpServletResponse. Every header, cookie, status, error, redirect, URL-encoding and
 * character-encoding method throws IllegalStateException. Both stream-retrieval checks report
 * false. Code that writes HTTP metadata through this wrapper fails at once instead of silently
 * doing nothing.
 */
package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.Cookie;

///////////////////////////////////////////////////////////////////////
/**
 * Provides an extensible base implementation of HttpServletResponse.
 * This implementation is strictly to allow a response object to valid
 * but passive i.e. when merely tracking status code and message data
 * for a forwarded request. The implementation is unsupported, and
 * therefore throw an IllegalStateException for any methods that
 * cannot be implemented other than setting the callback.
 */
public class ExtendedServletResponseWrapper extends ServletResponseWrapper
                            implements ExtendedHttpServletResponse {

    public ExtendedServletResponseWrapper(ServletResponse response) {
        super(response);
    }
    /**
     * The callback, null included, is handed on only when the wrapped response is an
     * ExtendedHttpServletResponse. A wrapped response of any other type, even a plain
     * HttpServletResponse, drops it without error.
     */
    public void setCallback(ServerRequestCallback callback) {
    // if this isn't a HttpServletResponse, then ignore this
        if (getResponse() instanceof ExtendedHttpServletResponse) {
            ((ExtendedHttpServletResponse)(getResponse())).setCallback(callback);
        }
    }
    /**
     * Throws instead of asking the wrapped response, so no status can be read through this wrapper
     * even when the inner response tracks one.
     */
    public int getStatusCode() {
        throw new IllegalStateException();
    }
    public String getContentType() {
        throw new IllegalStateException();
    }
    public String getMessage() {
        throw new IllegalStateException();
    }
    public void addCookie(Cookie cookie)
    {
        throw new IllegalStateException();
    }

    public void addDateHeader(String name, long date)
    {
        throw new IllegalStateException();
    }

    public void addHeader(String name, String value)
    {
        throw new IllegalStateException();
    }

    public void addIntHeader(String name, int value)
    {
        throw new IllegalStateException();
    }

    public boolean containsHeader(String name)
    {
        throw new IllegalStateException();
    }

    public String encodeRedirectUrl(String url)
    {
        throw new IllegalStateException();
    }

    public String encodeRedirectURL(String url)
    {
        throw new IllegalStateException();
    }

    public String encodeUrl(String url)
    {
        throw new IllegalStateException();
    }

    public String encodeURL(String url)
    {
        throw new IllegalStateException();
    }

    /**
     * Error and redirect sending are unavailable here, so a forwarded call that tries to end the
     * response this way gets IllegalStateException.
     */
    public void sendError(int statusCode)
    {
        throw new IllegalStateException();
    }

    public void sendError(int statusCode, String message)
    {
        throw new IllegalStateException();
    }

    public void sendRedirect(String location)
    {
        throw new IllegalStateException();
    }

    public void setDateHeader(String name, long date) {
        throw new IllegalStateException();
    }

    public void setHeader(String name, String value) {
        throw new IllegalStateException();
    }

    public void setIntHeader(String name, int value) {
        throw new IllegalStateException();
    }

    public void setStatus(int statusCode) {
        throw new IllegalStateException();
    }

    public void setStatus(int statusCode, String reason) {
        throw new IllegalStateException();
    }

    /**
     * Overrides the ServletResponse method to throw, so the encoding cannot be changed through
     * this wrapper.
     */
    public void setCharacterEncoding(String enc) {
        throw new IllegalStateException();
    }

    /**
     * Returns a constant and does not consult the wrapped response, whose getOutputStream and
     * getWriter are still reachable through ServletResponseWrapper.
     */
    public boolean outputStreamRetrieved() {
        return false;
    }

    public boolean printWriterRetrieved() {
       return false;
    }
}
