package com.gallerel.servlet.http;

import com.gallerel.protocol.streams.WebInputStream;
import com.gallerel.protocol.util.DateTool;
import com.gallerel.security.SecurityService;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.servlet.ServletRequestImpl;
import com.gallerel.servlet.adapter.ServletCurrent;
import com.gallerel.servlet.binding.ServletRequestData;
import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.rolemapping.RoleMappingCurrent;
import com.gallerel.servlet.session.HttpSessionContext;
import com.gallerel.servlet.util.CookieTools;
import com.gallerel.servlet.util.HttpUtils;
import com.gallerel.servlet.util.InvalidCookieHeader;

import java.security.Principal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * HTTP request view over a WebInputStream. Headers, method and cookies come from the stream, while
 * user, roles and session come from contexts bound to the request's thread context.
 */
public class HttpServletRequestImpl extends ServletRequestImpl
implements ExtendedHttpServletRequest {

    public static final String REAL_SERVLET_NAME =
            "com.gallerel.servlet.real_servlet_name";

    /**
     * Content-type of posted form data
     */
    protected static final String POSTED_FORM_DATA_CONTENT = "application/x-www-form-urlencoded";

    protected Cookie[] m_allCookies = null;
    protected boolean m_cookiesResolved = false;
    protected boolean m_bodyParamsExtracted = false;

    protected WebInputStream m_input_stream;

    /**
     * Class contructor
     *
     * @param requestData the servlet request data
     */
    public HttpServletRequestImpl(ServletRequestData requestData) {
        // The constructor requires requestData.getWebInputStream() to be a WebInputStream; any
        // other type fails with ClassCastException here.
        super(requestData,
                ((WebInputStream)requestData.getWebInputStream()).protocol(),
                ((WebInputStream)requestData.getWebInputStream()).scheme(),
                ((WebInputStream)requestData.getWebInputStream()).getContentLengthHeader());
        this.m_input_stream =(WebInputStream)requestData.getWebInputStream();
    }

    public boolean isUserInRole(String roleName) {
        try {
            String userRole = roleName;

            // deploy-time roles reference mapping
            Map refs = (Map)getServletContext().getAttribute(
                    "com.gallerel.servlet.role_ref_links");
            // The REAL_SERVLET_NAME request attribute takes precedence over the running servlet's
            // configured name when choosing which role map applies.
            String servletName = (String)getAttribute(REAL_SERVLET_NAME);
            if (servletName == null) {
                servletName = ServletCurrent.currentServlet(getRequestData().orb())
                        .getServlet().getServletConfig().getServletName();
            }
            // role_ref_links maps a servlet name to a map from code role name to deployed role
            // name. With { "Orders" -> { "mgr" -> "manager" } }, isUserInRole("mgr") inside Orders
            // checks "manager". Unlisted role names pass through unchanged.
            if (refs != null) {
                Map map = (Map)refs.get(servletName);
                if (map != null) {
                    if (map.containsKey(roleName)) {
                        userRole = (String)map.get(roleName);
                    }
                }
            }

            // apply any role mapping in security context
            String nRoleName = RoleMappingCurrent.mapRole(getRequestData().thread_context(), userRole);

            Principal user = getUserPrincipal();

            SecurityService securityService = (SecurityService)getRequestData().orb().resolve_initial_references(
                    "SecurityService");

            String realm = (String)ServletContextCurrent.currentContext(getRequestData().thread_context()).
                    getServletContext().getAttribute("com.gallerel.servlet.realm");

            // The same realm string is passed for both realm arguments.
            return securityService.isCallerInRole(realm, realm, user, nRoleName);
        }
        catch (Exception e) {
            // Any exception during lookup or checking is printed and reported as false, so a
            // configuration problem looks the same as a denied role.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gets the authentication type.
     * @return     always null.
     */
    public String getAuthType() {
        return null;
    }

    /**
     * Cookies are parsed once and cached. Later calls return the same array, including null when
     * no cookies were present.
     */
    public Cookie[] getCookies() {
        if (m_cookiesResolved)
            return m_allCookies;

        try {
            Enumeration elements = m_input_stream.getHeaders("Cookie");

            Map cookieMap = new HashMap();
            while (elements.hasMoreElements()) {
                String elmt = (String)elements.nextElement();
                cookieMap.putAll(CookieTools.getCookies(elmt));
            }

            // Cookie2 values are merged after Cookie values, so a later entry with a duplicate key
            // overwrites the earlier one in the map.
            elements = m_input_stream.getHeaders("Cookie2");
            while (elements.hasMoreElements()) {
                String elmt = (String)elements.nextElement();
                cookieMap.putAll(CookieTools.getCookies(elmt));
            }

            m_cookiesResolved = true;

            // An empty result leaves m_allCookies null rather than a zero-length array.
            if (cookieMap.size() > 0) {
                m_allCookies = (Cookie[])cookieMap.values().toArray(
                        new Cookie[cookieMap.size()]);
            }
            return m_allCookies;
        }
        catch (InvalidCookieHeader ex) {
            // m_cookiesResolved is still false on this path, so every call re-reads the headers
            // and logs again.
            getServletContext().log(ServletMessages.INVALID_COOKIE_HEADER.getLocalMessage());
            return null;
        }
    }

    /**
     * Returns the value of the specified request header as a long value that represents a Date object.
     * @param     name      a String specifying the name of the header.
     * @return    a long value representing the date specified in the header expressed as the number of milliseconds
     *            since January 1, 1970 GMT.
     */
    public long getDateHeader(final String name) {
        // Three HTTP date formats are tried in turn: RFC 1123, RFC 1036, then asctime. A missing
        // header gives -1, and a value matching none of them throws IllegalArgumentException.
        String date = getHeader(name);

        if (date == null) {
            return -1;
        }

        try {
            return DateTool.rfc1123Format.parse(date).getTime();
        }
        catch (ParseException ex) {
            try {
                return DateTool.rfc1036Format.parse(date).getTime();
            }
            catch (ParseException ex2) {
                try {
                    return DateTool.asctimeFormat.parse(date).getTime();
                }
                catch (ParseException ex3) {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    /**
     * Gets the value of a header.
     * @param nm - a string specifying the header name
     * @return a string containing the header's value
     *         or null if the request does not have a header of that name
     */
    public String getHeader(String nm) {
        return m_input_stream.getHeader(nm);
    }

    /**
     * Returns all the values of the specified request header as an enumeration of String objects.
     * Some headers, such as Accept-Language can be sent by clients as several headers each with a different value
     * rather than sending the header as a comma separated list.
     * @param     name       a String specifying the header name
     * @return    an enumeration of String object containing the values of the requested header
     */
    public Enumeration getHeaders(String name) {
        // Values from repeated headers and comma-separated lists are flattened, so "en, fr" and
        // two headers "en" and "fr" give the same enumeration.
        Enumeration e = m_input_stream.getHeaders(name);

        ArrayList list = new ArrayList();
        while (e.hasMoreElements()) {
            addHeaderValues(list, (String)e.nextElement());
        }
        return Collections.enumeration(list);
    }

    public void addHeaderValues(List al, String hdrValue) {
        // Every comma splits, including commas inside quotes or dates. StringTokenizer also drops
        // empty pieces, so "a,,b" yields two values.
        if (hdrValue.indexOf(",") == -1) {
            al.add(hdrValue);
        }
        else {
            StringTokenizer tokenizer = new StringTokenizer(hdrValue, ",");
            while (tokenizer.hasMoreTokens()) {
                al.add(tokenizer.nextToken().trim());
            }
        }
    }

    /**
     * Gets all header names currently in the request.
     * @return an enumeration of String objects that represent the header names in the request.
     */
    public Enumeration getHeaderNames() {
        return m_input_stream.getHeaderNames();
    }

    /**
     * Gets the value of the specified request header as an int.
     * If the request does not have a header of the specified name, this method returns -1.
     * @param    name    a String specifying the name of the header.
     * @return   an int representing the value of the header.
     */
    public int getIntHeader(String name) {
        String header = getHeader(name);

        if (header != null) {
            // A non-numeric value propagates NumberFormatException to the caller.
            return Integer.parseInt(header);
        }
        return -1;
    }

    /**
     * Gets the value of the HTTP method with which this request was made.
     * @return the HTTP method
     */
    public String getMethod() {
        return m_input_stream.method();
    }

    public String getPathTranslated() {
        return null;
    }

    protected SecurityContext getSecurityContext() {
        return SecurityContext.currentContext(getRequestData().thread_context());
    }

    /**
     * Gets the name of the authenticated user
     *
     * @return the principal name or null
     */
    public String getRemoteUser() {
        SecurityContext securityContext = getSecurityContext();
        if (securityContext != null) {
            Credentials credentials = securityContext.getCredentials();
            if (credentials != null) {
                return credentials.getPrincipal().getName();
            }
        }
        return null;
    }

    public String getRemoteAddr() {
        // Returns null when the IPAS-Remote-IP header is absent.
        return m_input_stream.getHeader("IPAS-Remote-IP");
    }

    /**
     * @return java.lang.StringBuffer
     */
    public StringBuffer getRequestURL() {
        return HttpUtils.getRequestURL(this);
    }

    /**
     * returns the ID of the current valid session for this request, without creating one.
     * @return    a String specifying the session ID, or null if there is no valid session.
     */
    public String getRequestedSessionId() {
        // This is the ID of the current valid session, not necessarily the one the client sent,
        // and it never creates a session.
        HttpSession session = getSession(false);
        if (session != null) {
            return session.getId();
        }
        return null;
    }

    /**
     * Return the HttpSession associated with the Request. If none exists,
     * create the new one.
     *
     * @return a single session
     */
    public HttpSession getSession() {
        return getSession(true);
    }

    /**
     * Return the HttpSession associated with the Request. If none exists,
     * create the new one.
     * @param   create   a boolean - true to create a new session if one doesn't already exist.
     * @return  the HTTP session associated with this request.
     */
    public HttpSession getSession(boolean create) {
        HttpSessionContext sessionCtx =
                HttpSessionContext.currentContext(getRequestData().thread_context());

        // A session in the context that is no longer valid is treated as absent; with create true,
        // a new session is made through the context.
        if (sessionCtx.getSession() != null && sessionCtx.getSession().isValid()) {
            return sessionCtx.getSession();
        }
        else if (create) {
            return HttpSessionContext.newSession(getRequestData().thread_context());
        }

        return null;
    }

    public java.security.Principal getUserPrincipal() {
        if (getSecurityContext() != null) {
            Credentials credentials = getSecurityContext().getCredentials();
            if (credentials != null) {
                return credentials.getPrincipal();
            }
        }

        return null;
    }

    /**
     * @return true if the request carries a JSESSIONID cookie
     */
    public boolean isRequestedSessionIdFromCookie() {
        // Calling this triggers cookie parsing and caching if it has not already happened.
        Cookie[] cookies = getCookies();
        if (cookies == null)
            return false;

        for (int i = 0; i < cookies.length; i++) {
            // The name match is case-sensitive.
            if ("JSESSIONID".equals(cookies[i].getName()))
                return true;
        }

        return false;
    }

    /**
     * returns whether the session ID specified by the client is part of the URL.
     * @return   always false.
     */
    public boolean isRequestedSessionIdFromURL() {
        return false;
    }

    /**
     * Checks whether the session ID specified by the client is part of the URL.
     * Same as isRequestedSessionIdFromURL().
     */
    public boolean isRequestedSessionIdFromUrl() {
        return isRequestedSessionIdFromURL();
    }

    /**
     * Checks whether the requested session ID is still valid.
     * @return   true if this request has an id for a valid session in the current session context;
     *           false otherwise.
     */
    public boolean isRequestedSessionIdValid() {
        return (getSession(false) != null);
    }
}
