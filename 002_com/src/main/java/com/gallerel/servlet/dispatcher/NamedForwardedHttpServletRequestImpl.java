package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;

/**
 * A request wrapper that supplies the path variables for forwarding
 * from named servlets.
 */
public class NamedForwardedHttpServletRequestImpl extends NamedDispatchedHttpServletRequestImpl {
  /**
   * Adds nothing; queryString becomes extra parameters in the superclass.
   */
  public NamedForwardedHttpServletRequestImpl(HttpServletRequest req, String queryString) {
    super(req, queryString);
  }
  
}
