/*
 * Wraps the response given to a forwarded servlet and overrides nothing, so each call reaches the
 * original response unchanged.
 */
package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * boilerplate servlet response for forwarded servlets
 */
public class ForwardedHttpServletResponseImpl extends HttpServletResponseWrapper {
  public ForwardedHttpServletResponseImpl(HttpServletResponse original) {
    super(original);
  }
}
