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

public class HttpServletResponseImpl extends ServletResponseImpl
    implements ExtendedHttpServletResponse
{
    /**
     * Holds trimmed, lower-cased names of every header added or set, for containsHeader. Entries
     * are never removed.
     */
    protected Set m_headerNames;
    private WebOutputStream m_outstream;
    private StringBuffer m_cookie_buffer;
    /**
     * Stays -1 until setStatus or sendError runs.
     */
    protected int m_status_code = -1;
    protected String m_message = null;
    protected String m_characterEncoding;

    public HttpServletResponseImpl(ServletRequestData request_data,
                                   ServerRequestCallback callback)
    {
        super(request_data, callback);
        m_headerNames = new HashSet();
        m_outstream = (WebOutputStream)getRequestData().getWebOutputStream();
    }

    /**
     * Adds the speicified cookie to the response. If necessary a cookie2 header
     * will be generated, in which case an equivalent version 0 cookie string
     * will also be added.
     *
     * @param cookie    the cookie to add to the response
     *
     */
    public void addCookie(Cookie cookie)
    {
        // One buffer is reused across calls and cleared before each cookie is rendered.
        if (m_cookie_buffer == null) {
            m_cookie_buffer = new StringBuffer();
        } else  {
            m_cookie_buffer.setLength(0);
        }

        CookieTools.getCookieHeaderValue(cookie, m_cookie_buffer);
        String cookie_value = m_cookie_buffer.toString();
        this.addHeader(CookieTools.getCookieHeaderName(cookie), cookie_value);
        // A cookie with a non-zero version also gets a header built from a version-0 clone, so the
        // response carries both forms.
        if (cookie.getVersion() != 0) {
            Cookie equiv_cookie = (Cookie)cookie.clone();
            equiv_cookie.setVersion(0);
            m_cookie_buffer.setLength(0);
            CookieTools.getCookieHeaderValue(equiv_cookie, m_cookie_buffer);
            cookie_value = m_cookie_buffer.toString();
            this.addHeader(CookieTools.getCookieHeaderName(equiv_cookie), cookie_value);
        }
    }

    public void addDateHeader(String name, long date)
    {
        addHeaderName(name);
        addHeader(name, DateTool.rfc1123Format.format(new Date(date)));
    }

    public void addHeader(String name, String value)
    {
        addHeaderName(name);
        // The false flag here versus true in the set* methods is the only difference between
        // adding and setting a header.
        m_outstream.add_header(name, value, false);
    }

    public void addIntHeader(String name, int value)
    {
        addHeaderName(name);
        addHeader(name, String.valueOf(value));
    }

    /**
     * Adds the specified name to the list of headers
     *
     * @param name - the name of the header
     *
     */
    protected void addHeaderName(String name)
    {
        // trim leading and trailing white space
        m_headerNames.add(name.trim().toLowerCase());
    }

    /**
     * Returns <tt>true</tt> if the named response header has already
     * been set.
     *
     * @param name the header name
     */
    public boolean containsHeader(String name)
    {
        // trim leading and trailing white space
        return m_headerNames.contains(name.trim().toLowerCase());
    }

    /**
     * XXX In case we can find out if a session id was provided in the incoming
     * request, then we could append the real session id to the url in here.
     * Just like isRequestedSessionIdFromURL()
     */
    public String encodeRedirectURL(String url)
    {
        return url;
    }

    public String encodeRedirectUrl(String url)
    {
        return encodeRedirectURL(url);
    }

    /**
     * XXX In case we can find out if a session id was provided in the incoming
     * request, then we could append the real session id to the url in here.
     * Just like isRequestedSessionIdFromURL()
     */
    public String encodeURL(String url)
    {
        return url;
    }

    public String encodeUrl(String url)
    {
        return encodeURL(url);
    }

    /**
     * Order matters: pending output is discarded, status, reason and content type are set, the
     * page is written, and the callback then flushes and completes. The response is finished when
     * this returns.
     */
    public void sendError(int sc, String message)
        throws IOException
    {
        m_outstream.resetBuffer();
        setStatus(sc);
        m_message = message;
        m_outstream.reason(message);
        setContentType("text/html");
        writeError(sc, message);
        getCallback().write_outputs(null);
        getCallback().complete();
    }

    public void sendError(int sc)
        throws IOException
    {
        // An empty message gives an empty "Message :" line on the error page.
        sendError(sc, "");
    }

    /**
     * Writes an HTML error page for the given status code and message.
     */
    protected void writeError(int statusCode, String reason) throws IOException
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\">");
        buf.append("<HTML>");
        buf.append("<HEAD><TITLE>")
           .append(statusCode)
           .append(HTTPStatusHelper.Reason(statusCode))
           .append("</title></head>");
        buf.append("<BODY>");
        buf.append("<H1>")
           .append("ART Servlet Engine Error")
           .append("</H1>");
        buf.append("<H2>")
           .append(statusCode)
           .append(":")
           .append(HTTPStatusHelper.Reason(statusCode))
           .append("</H2>");
        buf.append("<H2>")
           .append("Message : ");
        // String.valueOf turns a null reason into the text "null" before escaping.
        appendHtmlText(buf, String.valueOf(reason));
        buf.append("</H2>");
        buf.append("</BODY>");
        buf.append("</HTML>");
        getWriter().print(buf.toString());
    }

    /**
     * Escapes the five HTML-special characters, so "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
     */
    private static void appendHtmlText(StringBuffer buf, String text)
    {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
    }

    /**
     * @param redirectPath
     * @return boolean
     */
    protected boolean isAbsolutePath(String redirectPath) {
        return redirectPath.startsWith("/");
    }

    public void sendRedirect(String location) throws IOException
    {
        // A redirect after commit is rejected, since the status and headers have already been
        // sent.
        if (isCommitted())
            throw new IllegalStateException();

        resetBuffer();

        String absolute_url = null;
        if (location != null) {
            Object redirect_path = null;
            try {
                redirect_path = new URL(location);
                absolute_url = ((URL)redirect_path).toExternalForm();
            } catch (MalformedURLException ex) {
                // not a complete Url, now try resolve against request
                ExtendedHttpServletRequest req = getRequestData().getServletRequest();
                String req_url = null;
                try {
                    req_url = HttpUtils.getRequestURL(req).toString();
                    absolute_url = new URL(new URL(req_url), location).toExternalForm();
                } catch (MalformedURLException e) {
                    try {
                        // MalformedUrl may be because of https start with http
                        if (req_url.startsWith("https://")) {
                            String http_str = new StringBuffer().append("http").append(req_url.substring(5)).toString();
                            URL new_http_url = new URL(new URL(http_str), location);
                            absolute_url = new StringBuffer().append("https").append(new_http_url.toString().substring(4)).toString();
                        }
                    } catch (MalformedURLException e2) {
                        e2.printStackTrace();
                        // ok not a complete url, or relative...
                        throw new IllegalArgumentException(location);
                    }
                }
            }

        }

        // The redirect completes the response through the callback, just as sendError does.
        setStatus(302);
        setHeader("Location", absolute_url);
        getCallback().write_outputs(null);
        getCallback().complete();
    }

    public void setDateHeader(String name, long date)
    {
        addHeaderName(name);
        m_outstream.add_header(name, DateTool.rfc1123Format.format(new Date(date)), true);
    }

    public void setHeader(String name, String value)
    {
        addHeaderName(name);
        m_outstream.add_header(name, value, true);
    }

    public void setIntHeader(String name, int value)
    {
        addHeaderName(name);
        m_outstream.add_header(name, String.valueOf(value), true);
    }

    /**
     * Sets the reason on the stream but not m_message; only sendError changes getMessage.
     */
    public void setStatus(int sc, String sm)
    {
        setStatus(sc);
        m_outstream.reason(sm);
    }

    public int getStatusCode()
    {
        return m_status_code;
    }

    public void setStatus(int sc)
    {
        m_status_code = sc;
        m_outstream.status_code(sc);
    }

    public String getMessage()
    {
        return m_message;
    }
}
