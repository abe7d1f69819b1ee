package com.gallerel.servlet.dispatcher;

import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * servlet response for included servlets: the included resource writes to the
 * including response, but cannot change its status or headers (Servlet 2.3, 8.3).
 */
public class IncludedHttpServletResponseImpl extends WrapperExtendedHttpResponse {

  public IncludedHttpServletResponseImpl(HttpServletResponse original) {
    super(original);
  }

  /**
   * These overrides are empty, so status, header and cookie calls are silently dropped instead of
   * reaching the including response.
   */
  public void setStatus(int sc) {
  }

  public void setStatus(int sc, String sm) {
  }

  public void setHeader(String name, String value) {
  }

  public void addHeader(String name, String value) {
  }

  public void setIntHeader(String name, int value) {
  }

  public void addIntHeader(String name, int value) {
  }

  public void setDateHeader(String name, long date) {
  }

  public void addDateHeader(String name, long date) {
  }

  /**
   * A cookie is sent as a header, so it is dropped too.
   */
  public void addCookie(Cookie cookie) {
  }

  /**
   * Content type and length belong to the including response as well.
   */
  public void setContentType(String type) {
  }

  public void setContentLength(int len) {
  }
}
