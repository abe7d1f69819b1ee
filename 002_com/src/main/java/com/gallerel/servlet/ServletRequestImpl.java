/*
 * Implements ServletRequest on top of a ServletRequestData, reading the body and connection
 * details from its web input stream. The body can be taken either as a ServletInputStream or as a
 * BufferedReader; whichever is asked for first rules out the other, and both skip the stream to
 * the body first. Parameters are parsed lazily from the query string into a map of String arrays,
 * attributes live in a plain HashMap, and the path parts are set by the caller. Server name,
 * server port and remote address come from the Host and IPAS-* headers when the stream is a
 * WebInputStream.
 */
package com.gallerel.servlet;

import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.WebInputStream;
import com.gallerel.servlet.binding.ServletRequestData;
import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.util.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;

public class ServletRequestImpl implements ServletRequest {

    protected String m_contextPath;
    protected String m_servletPath;
    protected String m_pathInfo;
    protected String m_queryString;
    protected String m_urlParams;
    protected Map m_attributes = new java.util.HashMap();
    /**
     * Null means not yet parsed. addQueryToParams builds it once, and every parameter getter goes
     * through checkParams first, so it is never read while null.
     */
    protected Map m_parameters = null;
    protected ServletRequestData m_requestData;
    protected InputStream m_requestInputStream;
    protected String m_protocol;
    protected String m_scheme;
    protected String m_characterEncoding;
    protected int m_content_length;
    protected BufferedReader m_reader;
    /**
     * Built lazily by initLocales as a Vector; getLocales casts it back, so any replacement list
     * must still be a Vector.
     */
    protected List m_locales;
    /**
     * These two flags make the reader and the input stream mutually exclusive, and neither flag is
     * ever cleared.
     */
    protected boolean m_readerRetrieved = false;
    protected boolean m_inputStreamRetrieved = false;

    protected ServletInputStream m_servletInputStream;

    /**
     * Creates a new ServletRequestImpl reading from the web input stream
     * of the given request data
     */
    public ServletRequestImpl(ServletRequestData requestData, String protocol, String scheme, int contentLength) {
        m_requestData = requestData;
        // The stream is fetched once here, and all body, header and port lookups below use this
        // reference.
        m_requestInputStream = m_requestData.getWebInputStream();
        m_protocol = protocol;
        m_scheme = scheme;
        m_content_length = contentLength;
        
    }

    public String getCharacterEncoding() {
        return m_characterEncoding;
    }

    public String getProtocol() {
        return m_protocol;
    }

    // throws illegalstateexception when getReader has already been
    // used
    public ServletInputStream getInputStream() throws IOException {
        // Calling getInputStream twice returns the same wrapper, because the second call skips
        // this branch and m_servletInputStream is already set; calling getReader first makes this
        // method throw instead.
        if (!m_inputStreamRetrieved && !m_readerRetrieved) {
            m_inputStreamRetrieved = true;
            m_requestInputStream.skipToBody();
            m_servletInputStream = new ServletInputStreamImpl(m_requestInputStream);

        } else if (m_readerRetrieved) // getReader has already been used
        {
            throw new IllegalStateException();
        }
        return m_servletInputStream;
    }

    public int getContentLength() {
        return m_content_length;
    }

    public String getContentType() {
        // Always null; no Content-Type header is read.
        return null;
    }

    public Locale getLocale() {
        if (m_locales == null)
            initLocales();

        // Index 0 is safe because initLocales always adds exactly one entry, the JVM default
        // locale; no request header is consulted.
        return (java.util.Locale) m_locales.get(0);
    }

    public Enumeration getLocales() {
        if (m_locales == null)
            initLocales();
        return ((java.util.Vector) m_locales).elements();
    }

    protected void initLocales() {
        m_locales = new java.util.Vector();
        ((java.util.Vector) m_locales).add(java.util.Locale.getDefault());

    }

    // returns a java.util.Enumeration containing the attribute names available within this request.
    public Enumeration getAttributeNames() {
        // Enumerates the live key set, so changing attributes while iterating may throw
        // ConcurrentModificationException.
        return java.util.Collections.enumeration(m_attributes.keySet());
    }

    // @param the name of the attribute whose value needs to be returned
    // @returns a java.lang.Object
    public Object getAttribute(String attributeName) {
        return m_attributes.get(attributeName);
    }

    public Map getAttributeMap() {
        // Returns the backing map itself, so changes made through it are seen by getAttribute and
        // setAttribute.
        return m_attributes;
    }

    // @param the name of the attribute whose attribute is to be set
    // @param the value that the attribute will be
    public void setAttribute(String name, Object value) {
        // A null value is stored as a mapping rather than removing the name, so the name still
        // appears in getAttributeNames.
        m_attributes.put(name, value);
    }

    public void removeAttribute(String attributeName) {
        m_attributes.remove(attributeName);
    }

    // added to add the parameters in the query string into
    // the parameters map
    protected void addQueryToParams() {
      
        // The null check makes parsing a one-time step: only the query string present when the map
        // is first built is ever parsed.
        if (m_parameters == null) {
            m_parameters = new java.util.HashMap();
            addParameters(getQueryString());
        }
    }

    protected void checkParams() {
        addQueryToParams();
    }

    public java.util.Enumeration getParameterNames() {
        checkParams();
        return java.util.Collections.enumeration(m_parameters.keySet());
    }

    public String getParameter(String param) {
        checkParams();
        String values[] = (String[]) m_parameters.get(param);
        // An absent name or an empty array gives null; otherwise the first stored value is
        // returned.
        return (values != null && values.length > 0) ? values[0] : null;
    }

    public java.util.Map getParameterMap() {
        checkParams();
        // The live map is returned, so callers can alter this request's parameters through it.
        return m_parameters;
    }

    // if there are multiple values of param, returns all of them,
    // if there is only 1, it is returned
    public String[] getParameterValues(String param) {
        checkParams();
        // Returns the stored array itself, or null when the name is absent.
        return (String[]) m_parameters.get(param);
    }

    public BufferedReader getReader() throws IOException {
        if (!m_readerRetrieved && !m_inputStreamRetrieved) {
            m_readerRetrieved = true;
            m_requestInputStream.skipToBody();
            // The encoding is read once here, so it must be set before this call; a later
            // setCharacterEncoding does not change a reader that already exists.
            m_reader = new BufferedReader(new InputStreamReader(m_requestInputStream,
                    (m_characterEncoding == null) ? "iso-8859-1" : m_characterEncoding));
        } else if (m_inputStreamRetrieved) // getInputStream has already been
        {
            // used
            throw new IllegalStateException(); // should throw an
            // illegal state exception
        }
        return m_reader;
    }

    public String getRealPath(String path) {
        // Resolved through the servlet context looked up for the current thread context.
        return getServletContext().getRealPath(path);
    }

    public String getRemoteAddr() {
        String ip = null;
        if (m_requestInputStream != null && m_requestInputStream instanceof WebInputStream) {
            // The client address comes only from this header; a stream that is not a
            // WebInputStream, or a missing header, gives null.
            ip = ((WebInputStream) m_requestInputStream).getHeader("IPAS-Remote-IP");
        }
        return ip;
    }

    public String getRemoteHost() {
        String host = null;
        if (m_requestInputStream != null && m_requestInputStream instanceof WebInputStream) {
            host = ((WebInputStream) m_requestInputStream).getHeader("IPAS-Remote-IP");
            if (host != null)
                try {
                    // The reverse DNS lookup may block. If the name is unknown the IP text from
                    // the header is returned unchanged, and getHostName itself returns the literal
                    // when the reverse lookup fails.
                    host = InetAddress.getByName(host).getHostName();

                } catch (java.net.UnknownHostException e) {
                }
        }
        return host;
    }

    public RequestDispatcher getRequestDispatcher(String path) {
      
        RequestDispatcher dispatcher = null;

        // Base for relative paths: the directory part is everything up to and including its last
        // slash.
        String s = getServletPath() + getPathInfo();
                                
        if (path.indexOf('/') == 0) {
            // absolute path: used as given
        } else {
            // relative path: resolved against the current request path
            path = s.substring(0, s.lastIndexOf("/") + 1) + path;
        }

        // normalize "..", giving up if it climbs above the root
        Stack pathStack = new Stack();
        // Worked example: servlet path /a/b and path info /c.jsp give the base /a/b/c.jsp, so
        // ../d.jsp becomes /a/b/../d.jsp. The tokens a, b, .., d.jsp are then popped from the end:
        // d.jsp is kept, .. sets skip to 1, b is dropped and a is kept, giving /a/d.jsp.
        // StringTokenizer drops empty tokens, so repeated slashes collapse and a trailing slash is
        // lost, while a single dot stays as a segment.
        StringTokenizer st = new StringTokenizer(path, "/");
        while (st.hasMoreTokens()) {
            pathStack.push(st.nextToken());
        }

        StringBuffer finishedPath = new StringBuffer();

        int skip = 0;
        while (pathStack.size() > 0) {
            String z = (String) pathStack.pop();
            if (z.equals("..")) {
                skip++;
            } else if (skip > 0) {
                skip--;
            } else {
                finishedPath.insert(0, z);
                finishedPath.insert(0, '/');
            }
        }
        // Leftover skips mean there were more .. segments than real ones, as in /../x, so no
        // dispatcher is returned.
        if (skip > 0) {
            return null;
        }
        // Each kept segment was prefixed with a slash, so the built path starts with one whenever
        // any segment remains.
        dispatcher = getServletContext().getRequestDispatcher(finishedPath.toString());
        return dispatcher;

    }

    /**
     * The connection carries no client port to the request; -1 means unknown.
     */
    public int getRemotePort() {
        return -1;
    }

    public String getLocalName() {
        // Uses the server name derived from the Host header, falling back to configuration, not
        // the local interface name.
        return getServerName();
    }

    public String getLocalAddr() {
        try {
            // Resolves the server name through DNS; an unresolvable name gives null.
            return InetAddress.getByName(getServerName()).getHostAddress();
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }

    public int getLocalPort() {
        if (m_requestInputStream != null && m_requestInputStream instanceof WebInputStream) {
            return ((WebInputStream) m_requestInputStream).local_port();
        }
        // -1 when the stream is not a WebInputStream.
        return -1;
    }

    public String getScheme() {
        return m_scheme;
    }

    public int getServerPort() {
      int server_port = -1;

        if (m_requestInputStream != null && m_requestInputStream instanceof WebInputStream) {

           WebInputStream web_input = (WebInputStream)m_requestInputStream;

            String string_port = null;
            String http_server_info = web_input.getHeader("Host");
            
            // The port is taken from after the first colon of Host, else from the IPAS-Server-Port
            // header, else from the stream's local port. For example, Host h:8080 gives 8080,
            // while Host h with no port header falls through to local_port.
            if (http_server_info != null && http_server_info.indexOf(':') != -1) {
                string_port = http_server_info.substring(http_server_info.indexOf(':') + 1);
            } else 
            string_port =
                web_input
                    .getHeader("IPAS-Server-Port");


            if (string_port != null) {
                try {
                    // A non-numeric value leaves -1 here rather than falling back to local_port.
                    server_port =  Integer.parseInt(string_port);
                } catch (NumberFormatException nfe) {
                }    
            
            } else {
                server_port=web_input.local_port();        
            }
        }
        
        return server_port;
    }

    public String getServerName() {
        String host = null;
        String http_server_info = null;

        // Try and determine the servername
        // first, see if one was passed by the plugin
        if (m_requestInputStream != null && m_requestInputStream instanceof WebInputStream) {

            http_server_info = ((WebInputStream) m_requestInputStream).getHeader("Host");

            if (http_server_info != null) {
                if (http_server_info.indexOf(':') != -1) {
                    // Keeps everything before the first colon, so Host h:8080 gives h.
                    host = http_server_info.substring(0, http_server_info.indexOf(':'));
                } else {
                    host = http_server_info;
                }
            }
        }
        
        // The name comes from configuration only when the stream is not a WebInputStream or has no
        // Host header.
        if (host != null) { 
            return host;
        }
        // if the plugin could not figure out the host
        // fall back to the configured host name
        return getRequestData().getHostNameFromConfiguration();
    }

    public boolean isSecure() {
        // The scheme passed to the constructor must be non-null, since equalsIgnoreCase is called
        // on it; https in any letter case counts as secure.
        boolean isSecure = false;
        if (getScheme().equalsIgnoreCase("https"))
            isSecure = true;

        return isSecure;
    }

    public void setCharacterEncoding(String enc) throws java.io.UnsupportedEncodingException {
      // decoding a test byte fails for an unsupported encoding
      byte[] b = new byte[]{(byte)122}; // 'z'
      // The decoded string is discarded. If the String constructor throws
      // UnsupportedEncodingException, or NullPointerException for a null name, m_characterEncoding
      // keeps its old value.
      String test_encoding = new String(b,enc);
      m_characterEncoding = enc;
    }

    public ServletRequestData getRequestData() {
        return m_requestData;
    }

    protected String getURL() {
        return m_requestData.URL();
    }

    protected void addParameters(String queryString) {
       if (queryString != null) {
            // Values are handled as arrays: Object[] while merging here, and String[] in the
            // getters.
            java.util.Hashtable newParams = HttpUtils.parseQueryString(queryString);            
            java.util.Enumeration paramNames = newParams.keys();
            while (paramNames.hasMoreElements()) {
                String paramName = (String)paramNames.nextElement();
                // For a name already present, the new values come first and the old ones follow,
                // so a stored a=[1] plus a query a=2 becomes [2, 1]. m_parameters must already
                // exist, as addQueryToParams ensures.
                if (m_parameters.containsKey(paramName)) {
                    // fill the parms into a temporary list
                    java.util.ArrayList newList = new java.util.ArrayList(
                        java.util.Arrays.asList((Object[])newParams.get(paramName)));
                    // add all the previous values for this parm into
                    // the list
                    newList.addAll(java.util.Arrays.asList((Object[])m_parameters.get(paramName)));
                    m_parameters.put(paramName, newList.toArray(new String[0]));
                } else {
                    // just put the parms in
                    m_parameters.put(paramName, newParams.get(paramName));
                }
            }
        }
    }

    public String getRequestURI() {
        if (getPathInfo() != null)
            return getContextPath() + getServletPath() + getPathInfo();
        else
            return getContextPath() + getServletPath();
    }

    public ServletContext getServletContext() {
            // Looked up on every call from the request data's thread context rather than cached.
            return ServletContextCurrent.currentContext(
                getRequestData().thread_context()).getServletContext();
    }

    public void setQueryString(String queryString) {
        m_queryString = queryString;
        // For example, setQueryString("a=1") followed by getParameter("a") gives 1. A later
        // setQueryString("a=2") changes getQueryString, but getParameter still gives 1 because the
        // map is already built.
        addQueryToParams();
    }

    public String getQueryString() {
        return m_queryString;
    }

    public void setContextPath(String contextPath) {
        m_contextPath = contextPath;
    }

    public String getContextPath() {
        return m_contextPath;
    }

    public void setServletPath(String servletPath) {
        m_servletPath = servletPath;
    }

    public String getServletPath() {
        return m_servletPath;
    }

    public void setPathInfo(String pathInfo) {
        m_pathInfo = pathInfo;
    }

    public String getPathInfo() {
        return m_pathInfo;
    }

    public void setURLParams(String urlParams) {
        m_urlParams = urlParams;
    }
 
    public String getURLParams() {
        return m_urlParams;
    }

    
}
