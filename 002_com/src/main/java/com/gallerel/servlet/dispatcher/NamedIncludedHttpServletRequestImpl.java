package com.gallerel.servlet.dispatcher;

import javax.servlet.http.HttpServletRequest;

/**
 * A request wrapper that supplies the path variables for including
 * from named servlets.
 */
public class NamedIncludedHttpServletRequestImpl extends NamedDispatchedHttpServletRequestImpl {
  /**
   * Adds nothing; queryString becomes extra parameters in the superclass.
   */
  public NamedIncludedHttpServletRequestImpl(HttpServletRequest req, String queryString) {
    super(req, queryString);
  }
  
}
