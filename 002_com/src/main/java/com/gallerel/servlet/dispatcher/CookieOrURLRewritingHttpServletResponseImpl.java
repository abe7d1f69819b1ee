package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * if (cookie) {  
 *     use url w/o path params
 * } else {
 *     use url w/ path params
 * }
 */
public class CookieOrURLRewritingHttpServletResponseImpl 
  extends WrapperExtendedHttpResponse {
  protected final HttpServletRequest m_req;	// from request
  public CookieOrURLRewritingHttpServletResponseImpl(HttpServletResponse res, HttpServletRequest req) {
    super(res);
    m_req = req;
  }

  /**
   * @deprecated
   */
  public String encodeUrl(String url) {
    return encodeURL(url);
  }
	
  // Inserts the session id into the url when the session id came from the url.
  public String encodeURL(String url) {
    // When the session id came from a cookie, URLs are left unchanged.
    if (!m_req.isRequestedSessionIdFromURL()) {
      return url;
    } 

    StringBuffer sb = new StringBuffer(url);
    // getSession(false) avoids creating a session just to encode. The id is inserted before any query string:
    // "/a?x=1" gives "/a;JSESSIONID=<id>?x=1".
    if (m_req.getSession(false) != null) {
      int pos = url.indexOf('?');
      if (pos < 0) {
        pos = url.length();
      }
      sb.insert(pos, ";JSESSIONID=" + m_req.getSession().getId());
    }

    String res = sb.toString();

    return res;
  }

  /**
   * @deprecated
   */
  public String encodeRedirectUrl(String url) {
    return encodeRedirectURL(url);
  }

  public String encodeRedirectURL(String url) {
    // Absolute URLs that java.net.URL accepts are returned unchanged. Relative ones throw
    // MalformedURLException and get encoded.
    try {
      new URL(url);
      return url;
    } catch (MalformedURLException ex) {
      return encodeURL(url);
    }
  }
}
