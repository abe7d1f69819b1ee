/*
 * Builds the HTTP response by writing status, reason and headers straight into the WebOutputStream
 * taken from the request data. Every header method also records the header's trimmed, lower-cased
 * name so containsHeader can answer case-insensitively. Add methods pass false and set methods
 * pass true as add_header's last argument, which is what separates adding a value from setting
 * one. sendError and sendRedirect both end the exchange by calling the callback's
 * write_outputs(null) and then complete(). The URL-encoding methods return their input unchanged.
 */
package com.gallerel.servlet.http;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.protocol.http.HTTPStatusHelper;
import com.gallerel.protocol.streams.WebOutputStream;
import com.gallerel.protocol.util.DateTool;
import com.gallerel.servlet.ServletResponseImpl;
import com.gallerel.servlet.binding.ServletRequestData;
import com.gallerel.servlet.util.CookieTools;
import com.gallerel.servlet.util.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class HttpServletResponseImpl extends ServletResponseImpl
        implements ExtendedHttpServletResponse {

    /**
     * Names are only ever added by this class, so a header stays reported as present even after
     * its value is replaced.
     */
    protected Set m_headerNames = new HashSet();
    /**
     * Stays -1 until setStatus is called, and getStatusCode returns it as is.
     */
    protected int m_status_code = -1;
    protected String m_message = null;
    protected String m_characterEncoding;
    /**
     * Field initializers run after the superclass constructor returns, so this depends on
     * super(requestData, callback) having already stored the request data.
     */
    private WebOutputStream m_outstream =
            (WebOutputStream)getRequestData().getWebOutputStream();
    /**
     * Created lazily and then reused by each addCookie call, which clears it before building a new
     * value.
     */
    private StringBuffer m_cookie_buffer;

    public HttpServletResponseImpl(ServletRequestData requestData,
                   ServerRequestCallback callback) {
	super(requestData, callback);
    }

    /**
     * A version 1 cookie produces two headers: one for the cookie as given and one for a version 0
     * copy. Each header's name comes from CookieTools, so the two can differ. A version 0 cookie
     * produces only the first header.
     */
    public void addCookie(Cookie cookie) {
        // set cookie header
        if (m_cookie_buffer == null) {
            m_cookie_buffer = new StringBuffer();
        }
        else {
            m_cookie_buffer.setLength(0);
        }
        CookieTools.getCookieHeaderValue(cookie, m_cookie_buffer);

        String cookieValue = m_cookie_buffer.toString();
        addHeader(CookieTools.getCookieHeaderName(cookie), cookieValue);

        // also add a version 0 cookie header
        if (cookie.getVersion() != 0) {
            // The copy is changed so the caller's Cookie keeps its original version.
            Cookie cookie1 = (Cookie)cookie.clone();
            cookie1.setVersion(0);
            m_cookie_buffer.setLength(0);
            CookieTools.getCookieHeaderValue(cookie1, m_cookie_buffer);

            String cookieValue1 = m_cookie_buffer.toString();
            addHeader(CookieTools.getCookieHeaderName(cookie1), cookieValue1);
        }
    }

    /**
     * Adds a response header with the given name and date-value. This method allows response headers
     * to have multiple values.
     */
    public void addDateHeader(final String name, final long date) {
        // addHeader records the name again, which has no effect because the names are kept in a
        // set.
        addHeaderName(name);
        addHeader(name, DateTool.rfc1123Format.format(new Date(date)));
    }

    /**
     * Adds a response header with the given name and value. This method allows response headers to have multiple values.
     */
    public void addHeader(final String name, final String value) {
        addHeaderName(name);

        m_outstream.add_header(name, value, false);
    }

    /**
     * Adds a response header with the given name and integer value. This method allows
     * response headers to have multiple values.
     */
    public void addIntHeader(final String name, final int value) {
        addHeaderName(name);
        addHeader(name, String.valueOf(value));
    }

    protected void addHeaderName(final String name) {
        // A null name throws NullPointerException. " Content-Type" and "content-type" map to the
        // same entry.
        m_headerNames.add(name.trim().toLowerCase());
    }

    public boolean containsHeader(final String header) {
        return m_headerNames.contains(header.trim().toLowerCase());
    }

    /**
     * Stub. Returns the URL unchanged.
     */
    public String encodeRedirectURL(final String sIn) {
        return sIn;
    }

    /**
     * Stub. Returns the URL unchanged.
     */
    public String encodeRedirectUrl(final String sIn) {
        return encodeRedirectURL(sIn);
    }

    /**
     * Stub. Returns the URL unchanged.
     */
    public String encodeURL(final String sIn) {
        return sIn;
    }

    /**
     * Stub. Returns the URL unchanged.
     */
    public String encodeUrl(final String sIn) {
        return encodeURL(sIn);
    }

    public void sendError(final int status_code, final String message) throws IOException {
        // Any buffered body is discarded first so the generated error page is the only content.
        m_outstream.resetBuffer();

        setStatus(status_code);
        // Only sendError stores the message; setStatus(int, String) sends a reason but leaves
        // getMessage unchanged.
        m_message =  message;

        m_outstream.reason(message);
        this.setContentType("text/html");
        writeError(status_code, message);

        // write_outputs and then complete hand the finished response to the callback.
        getCallback().write_outputs(null);
        getCallback().complete();
    }

    public void sendError(int status_code) throws IOException {
        // With an empty message the reason line is empty and the page shows an empty "Message :"
        // heading.
        sendError(status_code, "");
    }

    /**
     * The code and its text from HTTPStatusHelper appear in both the title and an H2. Only the
     * caller's message is HTML-escaped, and the page is written through getWriter().
     */
    protected void writeError(int status_code, String message) throws IOException {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\">");
        buffer.append("<HTML>");
        buffer.append("<HEAD><TITLE>").append(status_code).append(
                HTTPStatusHelper.Reason(status_code)).append(
                "</title></head>");
        buffer.append("<BODY>");
        buffer.append("<H1>").append("ART Servlet Engine Error").append("</H1>");

        buffer.append("<H2>").append(status_code).append(":").append(
                HTTPStatusHelper.Reason(status_code)).append("</H2>");

        buffer.append("<H2>").append("Message : ").append(escapeHtml(message)).append("</H2>");
        buffer.append("</BODY>");
        buffer.append("</HTML>");

        getWriter().print(buffer.toString());
    }

    /**
     * Replaces the five HTML-significant characters with entities, so "a<b & 'c'" becomes "a&lt;b
     * &amp; &#39;c&#39;". A null input returns null, and StringBuffer.append prints that as
     * "null".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Returns true if the path starts with "/".
     */
    protected boolean isAbsolutePath(final String path) {
        return path.startsWith("/");
    }

    public void sendRedirect(final String path) throws IOException {
        // The check runs before the buffer is reset, so a committed response is left untouched.
        if (isCommitted()) {
            throw new IllegalStateException();
        }

        resetBuffer();

        String location = null;
        if (path != null) {
            URL absUrl = null;
            try {
                // Only a path with a scheme parses here. "/login" throws MalformedURLException and
                // is resolved against the request URL below.
                absUrl = new URL(path);
                location = absUrl.toExternalForm();
            }
            catch (java.net.MalformedURLException ex) {
                ExtendedHttpServletRequest httpReq = getRequestData().
                        getServletRequest();
                String requestUrl = null;
                try {
                    requestUrl = HttpUtils.getRequestURL(httpReq).
                            toString();
                    location = new URL(new URL(requestUrl),
                            path).toExternalForm();
                }
                catch (java.net.MalformedURLException ex2) {
                    // if the request URL is https, retry with http and
                    // restore https at the start of the result
                    try {
                        if (requestUrl.startsWith("https://")) {
                            String newRequestUrl = "http" + requestUrl.substring(5);
                            URL absUrl2 = new URL(new URL(newRequestUrl), path);
                            String absUrl2String = absUrl2.toString();
                            location = "https" + absUrl2String.substring(4);
                        }
                    }
                    catch (java.net.MalformedURLException ex3) {
                        ex3.printStackTrace();
                        throw new java.lang.IllegalArgumentException(path);
                    }
                }
            }
        }

        // SC_MOVED_TEMPORARILY is 302; the Location header uses setHeader, so it replaces any
        // earlier value.
        setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
        setHeader("Location", location);
        getCallback().write_outputs(null);
        getCallback().complete();
    }

    /**
     * Sets a response header with the given name and date-value.
     */
    public void setDateHeader(final String name, final long date) {
        addHeaderName(name);
        m_outstream.add_header(name, DateTool.rfc1123Format.format(new Date(date)) , true);
    }

    public void setHeader(final String name, final String value) {
        addHeaderName(name);

        m_outstream.add_header(name, value, true);
    }

    /**
     * Sets a response header with the given name and integer value.
     */
    public void setIntHeader(final String name, final int value) {
        addHeaderName(name);
        m_outstream.add_header(name, String.valueOf(value), true);
    }

    /**
     * The reason text goes only to the stream; the status code still goes through setStatus(int).
     */
    public void setStatus(int sc, String message) {
        setStatus(sc);
        m_outstream.reason(message);
    }

    public int getStatusCode() {
        return m_status_code;
    }

    /**
     * Sets the status code for this response.
     */
    public void setStatus(int sc) {
        // The code is kept locally so getStatusCode can read it back, because the stream is
        // write-only here.
        m_status_code = sc;
        m_outstream.status_code(sc);
    }

    /**
     * Read the message response parameter
     *
     * @return the message
     */
    public String getMessage() {
        return m_message;
    }

}
