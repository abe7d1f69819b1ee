/*
 * Declares creating an SSO handler from username, password and realm values.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSO_GSSUP_ManagerOperations {
  public CorbaSSOHandler create_corba_sso_gssup_handler(java.lang.String username, java.lang.String password, String realm);
}
