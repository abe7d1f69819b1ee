/*
 * Builds servlet request data from a ServletRequestData. Headers, the method, cookies and the
 * remote address are read from the WebInputStream captured at construction. User identity,
 * sessions and role checks come from contexts looked up through the request data's thread_context
 * and ORB. Cookies from both the Cookie and Cookie2 headers are parsed once and cached in fields.
 * Repeated headers are split on commas, and date headers are tried against three formats in turn.
 */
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

public class HttpServletRequestImpl extends ServletRequestImpl
    implements ExtendedHttpServletRequest
{
    /**
     * Request attribute that isUserInRole reads to choose whose role references apply; when set,
     * it takes precedence over the servlet currently running.
     */
    public static final String REAL_SERVLET_NAME = "com.gallerel.servlet.real_servlet_name";

    protected static final String POSTED_FORM_DATA_CONTENT = "application/x-www-form-urlencoded";

    /**
     * Source of every header and of the method; assigned once in the constructor.
     */
    protected WebInputStream m_input_stream = null;
    protected Cookie[] m_allCookies = null;
    /**
     * Separates "parsed, none found" from "not yet parsed", because m_allCookies stays null in
     * both cases.
     */
    protected boolean m_cookiesResolved = false;

    protected boolean m_bodyParamsExtracted = false;

    public HttpServletRequestImpl(ServletRequestData request_data) {
        // The superclass call must come first, so protocol, scheme and content length are read
        // from the request data's stream before the field is assigned. Each cast throws
        // ClassCastException if the stream is not a WebInputStream.
        super(request_data,
            ((WebInputStream)request_data.getWebInputStream()).protocol(),
            ((WebInputStream)request_data.getWebInputStream()).scheme(),
            ((WebInputStream)request_data.getWebInputStream()).getContentLengthHeader());
        m_input_stream = (WebInputStream)request_data.getWebInputStream();
    }

    /**
     * Test if the calling user is a member of a security role.
     */
    public boolean isUserInRole(String roleName)
    {
        try {
            // The name passes through two mappings: first the servlet's role-ref links, then the
            // run-as mapping. Only the result is checked against the caller's principal.
            String real_role = roleName;

            // XXX this could be cached in a 'constant' for the current running app_context
            //   i.e. call ServletContextCurrent.current() and get it from the context level
            Map role_refs = (Map) getServletContext().getAttribute("com.gallerel.servlet.role_ref_links");

            // Try to get the real servlet name, and if not found, then use the current servlet name in the request
            String servlet_name = (String) getAttribute(HttpServletRequestImpl.REAL_SERVLET_NAME);
            // Without the attribute, the servlet running on this request's ORB supplies the name.
            if (servlet_name == null) {
                servlet_name = ServletCurrent.currentServlet(getRequestData().orb()).getServlet().getServletConfig().getServletName();
            }
            // Example: role_refs {"S" -> {"mgr" -> "manager"}} with servlet S and roleName "mgr"
            // gives real_role "manager". An unknown servlet or role keeps "mgr".
            if (role_refs != null) {
                Map servlet_role_ref_links = (Map) role_refs.get(servlet_name);
                if (servlet_role_ref_links != null) {
                    if (servlet_role_ref_links.containsKey(roleName)) {
                        // map role using servlet refs to app roles...
                        real_role = (String) servlet_role_ref_links.get(roleName);
                    }
                }
            }
            // map role using run as
            String mapped_role = RoleMappingCurrent.mapRole(getRequestData().thread_context(), real_role);

            // Now check with the get userprincipal
            Principal a_principal = this.getUserPrincipal();

            // The realm attribute of the current context is passed as both the realm and the
            // application name.
            SecurityService sec = (SecurityService)getRequestData().orb().resolve_initial_references("SecurityService");
            // Get the realm name from the servlet context
            String realm = (String)ServletContextCurrent.currentContext(getRequestData().thread_context()).getServletContext().getAttribute("com.gallerel.servlet.realm");
            // For the moment use the realm name for the appName also
            return sec.isCallerInRole(realm, realm, a_principal, mapped_role);
        } catch (Exception ex) {
            // Any failure in the chain, such as a missing service, a failed cast or a null lookup,
            // yields false instead of propagating.
            ex.printStackTrace();
            return false;
        }
    }

    public String getAuthType()
    {
        return null;
    }

    public Cookie[] getCookies()
    {
        // The cached value may be null, which means no cookies were found.
        if (m_cookiesResolved) {
            return m_allCookies;
        }
        Enumeration e = null;
        try {
            e = m_input_stream.getHeaders("Cookie");
            // Later entries overwrite earlier ones with the same map key, so a Cookie2 value
            // replaces a Cookie value that has the same key.
            Map cookies = new HashMap();
            while (e.hasMoreElements()) {
                cookies.putAll(CookieTools.getCookies((String)e.nextElement()));
            }
            e = m_input_stream.getHeaders("Cookie2");
            while (e.hasMoreElements()) {
                cookies.putAll(CookieTools.getCookies((String)e.nextElement()));
            }
            // Set only after both headers parse. After an InvalidCookieHeader it stays false, so
            // the next call parses and logs again.
            m_cookiesResolved = true;
            // An empty map leaves m_allCookies null, so callers get null rather than an empty
            // array.
            if (cookies.size() > 0) {
                m_allCookies = (Cookie[])cookies.values().toArray(new Cookie[cookies.size()]);
            }
            return m_allCookies;
        } catch (InvalidCookieHeader er) {
            getServletContext().log(ServletMessages.INVALID_COOKIE_HEADER.getLocalMessage());
            return null;
        }
    }

    public long getDateHeader(String name)
    {
        String value = this.getHeader(name);
        // -1 is the result when the header is absent.
        long longValue = -1;
        if (value != null) {
            try {
                // Formats are tried in order: RFC 1123, then RFC 1036, then asctime. A value that
                // matches none throws IllegalArgumentException.
                longValue = DateTool.rfc1123Format.parse(value).getTime();
            } catch (ParseException ex) {
                try {
                    longValue = DateTool.rfc1036Format.parse(value).getTime();
                } catch (ParseException ex1) {
                    // use ASCII format
                    try {
                        longValue = DateTool.asctimeFormat.parse(value).getTime();
                    } catch (ParseException ex2) {
                        throw new IllegalArgumentException();
                    }
                }
            }
        }
        return longValue;
    }

    public String getHeader(String name)
    {
        return m_input_stream.getHeader(name);
    }

    public Enumeration getHeaders(String name)
    {
        // Each raw value may hold a comma-separated list; addHeaderValues expands it into separate
        // entries.
        Enumeration vals = m_input_stream.getHeaders(name);

        List allValues = new ArrayList();

        while (vals.hasMoreElements()) {
            String next = (String)vals.nextElement();
            addHeaderValues(allValues, next);
        }

        return Collections.enumeration(allValues);
    }

    public void addHeaderValues(List list, String value) {
        // A value without a comma is added as is, untrimmed. Otherwise each piece is trimmed, so
        // "gzip, deflate" gives "gzip" and "deflate". StringTokenizer skips empty pieces, so
        // "a,,b" gives "a" and "b".
        if (value.indexOf(",") == -1) {
            list.add(value);
        } else {
            StringTokenizer st = new StringTokenizer(value, ",");
            while (st.hasMoreTokens()) {
                list.add(st.nextToken().trim());
            }
        }
    }

    public Enumeration getHeaderNames()
    {
        return m_input_stream.getHeaderNames();
    }

    public int getIntHeader(String name)
    {
        String value = getHeader(name);
        // A non-numeric value throws NumberFormatException from parseInt.
        if (value != null)
            return Integer.parseInt(value);
        else
            return -1;
    }

    public String getMethod()
    {
        return m_input_stream.method();
    }

    public String getPathTranslated()
    {
        return null;
    }

    protected SecurityContext getSecurityContext()
    {
        return SecurityContext.currentContext(getRequestData().thread_context());
    }

    public String getRemoteUser()
    {
        String user = null;
        SecurityContext security_context = getSecurityContext();
        // Null when there is no security context or no credentials.
        if (security_context != null) {
            Credentials creds = security_context.getCredentials();
            if (creds != null) {
                user = creds.getPrincipal().getName();
            }
        }
        return user;
    }

    public String getRemoteAddr()
    {
        // The address is read from the "IPAS-Remote-IP" request header, not from the connection,
        // and is null when that header is absent.
        return m_input_stream.getHeader("IPAS-Remote-IP");
    }

    public StringBuffer getRequestURL()
    {
        return HttpUtils.getRequestURL(this);
    }

    public String getRequestedSessionId()
    {
        // return the session id
        String session_id = null;
        // Reports the current valid session's id, not an id the client sent, and never creates a
        // session.
        HttpSession sess = getSession(false);
        if (sess != null) {
            session_id = sess.getId();
        }
        return session_id;
    }

    public HttpSession getSession()
    {
        return getSession(true);
    }

    public HttpSession getSession(boolean create)
    {
        HttpSessionContext session_ctx = HttpSessionContext.currentContext(getRequestData().thread_context());
        // A session in the context that is no longer valid counts as none. With create true, a new
        // one is made through HttpSessionContext.newSession.
        if (session_ctx.getSession() != null && session_ctx.getSession().isValid()) {
            return session_ctx.getSession();
        } else {
            if (create) {
                return HttpSessionContext.newSession(getRequestData().thread_context());
            }
            return null;
        }
    }

    public Principal getUserPrincipal() {
        Principal princ = null;
        // Each getSecurityContext call does a fresh lookup on the thread context.
        if (getSecurityContext() != null) {
            Credentials creds = getSecurityContext().getCredentials();
            if (creds != null) {
                princ = creds.getPrincipal();
            }
        }
        return princ;
    }

    public boolean isRequestedSessionIdFromCookie()
    {
        // Uses the cached cookies. When getCookies returns null (no cookies, or a bad header) the
        // answer is false.
        Cookie[] cookies = getCookies();
        if (cookies == null) {
            return false;
        }
        for (int i = 0; i < cookies.length; i++) {
            // Only a cookie named exactly "JSESSIONID" counts; the comparison is case-sensitive.
            if ("JSESSIONID".equals(cookies[i].getName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isRequestedSessionIdFromURL()
    {
        // Session ids are never taken from the URL, so this is constant.
        return false;
    }

    public boolean isRequestedSessionIdFromUrl()
    {
        return isRequestedSessionIdFromURL();
    }

    public boolean isRequestedSessionIdValid()
    {
        // True only while a valid session exists in this request's session context; it does not
        // check an id sent by the client.
        return (getSession(false) != null);
    }
}
