package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;

/**
 * A request wrapper for forwarding to a path; it reports the forwarded
 * URL as the request URL and URI.
 */
public class PathForwardedHttpServletRequestImpl extends DispatchedHttpServletRequestImpl {
  private final String m_forwardedUrl;
  
  public PathForwardedHttpServletRequestImpl(HttpServletRequest req, String uri, String newURL) {
    // The uri argument is passed as the query string and parsed into extra parameters.
    super(req, uri);
    m_forwardedUrl = newURL;
  }

  public StringBuffer getRequestURL() {
    // A new buffer on each call, so caller edits never reach m_forwardedUrl.
    return new StringBuffer(m_forwardedUrl);
  }

  public String getRequestURI() {
    return m_forwardedUrl;
  }
}
