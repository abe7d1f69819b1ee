package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request to pass to included servlets.
 */
public class IncludedHttpServletRequestImpl extends HttpServletRequestWrapper {
  /**
   * The remaining argument is not kept; the wrapper changes nothing about the original request.
   */
  public IncludedHttpServletRequestImpl(String remaining, HttpServletRequest original) {
    super(original);
  }
}
