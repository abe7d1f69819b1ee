/*
 * Declares creating an SSO handler through a call that takes no arguments.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSO_TLS_ManagerOperations {
  public CorbaSSOHandler create_corba_sso_tls_handler();
}
