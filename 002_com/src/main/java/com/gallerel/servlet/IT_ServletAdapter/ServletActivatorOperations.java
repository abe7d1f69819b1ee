/*
 * Declares incarnate, which supplies a Servlet for an id or throws ForwardRequest, and
 * etherealize, which receives one back.
 */
package com.gallerel.servlet.IT_ServletAdapter;

import javax.servlet.Servlet;

public interface ServletActivatorOperations  extends ServletManagerOperations
{
  Servlet incarnate (String id, ServletAdapter the_d_p_o) throws ForwardRequest;
  void etherealize (String id, ServletAdapter the_d_p_o, Servlet the_servlet);
} // interface ServletActivatorOperations
