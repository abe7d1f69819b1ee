/*
 * Wraps a plain ServletResponse so it can be used where an ExtendedHttpServletResponse is
 * expected. setCallback is passed down only when the wrapped response is itself extended. Every
 * HTTP header, status, cookie, URL-encoding, redirect and error method, plus getContentType and
 * setCharacterEncoding, throws IllegalStateException instead of delegating. The two retrieval
 * flags always report false. Methods not overridden here keep the delegating behaviour of
 * ServletResponseWrapper.
 */
package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.Cookie;

public class ExtendedServletResponseWrapper extends ServletResponseWrapper
implements ExtendedHttpServletResponse {

    /**
     * The wrapped response is held by ServletResponseWrapper and returned by getResponse(), which
     * setCallback relies on.
     */
    public ExtendedServletResponseWrapper(ServletResponse response) {
        super(response);
    }

    /**
     * Set the wrapped callback
     *
     * @param callback the wrapped callback
     */
    public void setCallback(ServerRequestCallback callback) {
        // If the wrapped response is not extended, the callback is silently dropped, so nothing
        // here or below it will call back.
        if (getResponse() instanceof ExtendedHttpServletResponse) {
            ((ExtendedHttpServletResponse)getResponse()).setCallback(callback);
        }
    }


    /**
     * Read the statusCode response parameter
     *
     * @return the statusCode
     */
    public int getStatusCode() {
        // These accessors are not backed by any state in this wrapper, so callers must not read
        // them through a wrapped plain response.
        throw new IllegalStateException();
    }

    /**
     * Read the contentType response parameter
     *
     * @return the contentType
     */
    public String getContentType() {
        throw new IllegalStateException();
    }

    /**
     * Read the message response parameter
     *
     * @return the message
     */
    public String getMessage() {
        throw new IllegalStateException();
    }

    public void addCookie(Cookie cookie) {
        throw new IllegalStateException();
    }

    public void addDateHeader(String name, long date) {
        throw new IllegalStateException();
    }

    public void addHeader(String name, String value) {
        throw new IllegalStateException();
    }

    public void addIntHeader(String name, int value) {
        throw new IllegalStateException();
    }

    public boolean containsHeader(String name) {
        throw new IllegalStateException();
    }

    public String encodeRedirectUrl(String url) {
        throw new IllegalStateException();
    }

    public String encodeRedirectURL(String url) {
        throw new IllegalStateException();
    }

    public String encodeUrl(String url) {
        throw new IllegalStateException();
    }

    public String encodeURL(String url) {
        throw new IllegalStateException();
    }

    public void sendError(int code) {
        throw new IllegalStateException();
    }

    public void sendError(int code, String message) {
        throw new IllegalStateException();
    }

    public void sendRedirect(String location) {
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

    public void setStatus(int code) {
        throw new IllegalStateException();
    }

    public void setStatus(int code, String message) {
        throw new IllegalStateException();
    }

    /**
     * This overrides the delegating version in ServletResponseWrapper, so even this generic method
     * is refused rather than passed to the wrapped response.
     */
    public void setCharacterEncoding(String encoding) {
        throw new IllegalStateException();
    }

    /**
     * Whether the output stream was retrieved; not tracked by this wrapper.
     *
     * @return false always
     */
    public boolean outputStreamRetrieved() {
        return false;
    }

    /**
     * Like outputStreamRetrieved, this is not tracked, so callers cannot use the flag to tell
     * whether a writer was already obtained.
     */
    public boolean printWriterRetrieved() {
        return false;
    }
}
