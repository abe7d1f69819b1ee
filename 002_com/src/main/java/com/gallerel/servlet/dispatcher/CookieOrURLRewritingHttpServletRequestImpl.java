package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.context.PathElementsCurrent;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;

import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * We maintain a cookie based session if a cookie is set, _OR_
 * when a JSESSIONID URL arg is found within a request.
 */
public class CookieOrURLRewritingHttpServletRequestImpl 
  extends WrapperExtendedHttpRequest {
  public static final String USE_ENCODING_ATTR =
  "com.gallerel.servlet.session.encodeurls";

  protected URLBindingRequest m_data;
  /**
   * Starts true and is cleared only when getCookies() finds a JSESSIONID cookie. The
   * session-source answers therefore depend on getCookies() having run.
   */
  protected boolean m_encode = true;

  public CookieOrURLRewritingHttpServletRequestImpl(URLBindingRequest pi, 
						    HttpServletRequest req) {
    super(req);

    m_data = pi;
  }

  /**
   * A real JSESSIONID cookie wins and is returned unchanged. Otherwise a JSESSIONID taken from the
   * request URI parameters is returned as an extra cookie.
   */
  public Cookie[] getCookies() {
    Cookie[] cookies = super.getCookies();

    for (int i = 0; cookies != null && i < cookies.length; i++) {
      if ("JSESSIONID".equals(cookies[i].getName())) {
	m_encode = false;
	return cookies;
      }
    }

    PathElementsCurrent current =
      PathElementsCurrent.currentContext(m_data.thread_context());

    if (current != null) {
      String paramStr = current.getRequestURIParams();

      if (paramStr != null) {
	// This is null when the parameters hold no JSESSIONID entry, and the cookie is still built
	// with it.
	String session = getValueFromList(paramStr, "JSESSIONID", ';', '=');
	Cookie c = new Cookie("JSESSIONID", session);

	if (cookies == null) {
	  cookies = new Cookie[] { c };
	} else {
	  Cookie[] newCookies = new Cookie[cookies.length + 1];
	  // The synthetic cookie is placed first, ahead of the existing cookies.
	  newCookies[0] = c;
	  System.arraycopy(cookies, 0, newCookies, 1, cookies.length);
	  cookies = newCookies;
	}
      }
    }

    return cookies;
  }

  public HttpSession getSession() {
    HttpSession res = super.getSession();
    return res;
  }

  public HttpSession getSession(boolean create) {
    HttpSession res = super.getSession(create);
    return res;
  }

  public boolean isRequestedSessionIdFromCookie() {
    return !m_encode;
  }

  public boolean isRequestedSessionIdFromURL() {
    return m_encode;
  }

  /**
   * @deprecated
   */
  public boolean isRequestedSessionIdFromUrl() {
    return isRequestedSessionIdFromURL();
  }

  /**
   * Matching ignores case and trims the name but not the value. "a=1; B=x=y" with key "b" gives
   * "x". A matching entry with no value gives "". No match returns null.
   */
  protected static String 
    getValueFromList(String value,	// "a=1;b=2" 
  		     String key,	// "a"
  		     char delimiter,	// ';'
  		     char sep)		// '='
  {
    // first split the value components, using the given delimiter
    java.util.StringTokenizer splitter = new java.util.StringTokenizer(value,""+delimiter);

    if (splitter.countTokens() != 0) {
      while (splitter.hasMoreTokens()) {
        String nameValue = splitter.nextToken();
        java.util.StringTokenizer nameSplitter =
          new java.util.StringTokenizer(nameValue,""+sep);
        String name = nameSplitter.nextToken().trim();
        if (name.equalsIgnoreCase(key)) {
          return nameSplitter.hasMoreTokens() ? nameSplitter.nextToken() : "";
        }
      }
    }

    return null;
  }
}
