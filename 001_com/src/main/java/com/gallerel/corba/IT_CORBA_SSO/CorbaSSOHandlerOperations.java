/*
 * Declares token creation, which may raise SSOTokenCreationException.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSOHandlerOperations {
  public String create_token() throws SSOTokenCreationException;
}
