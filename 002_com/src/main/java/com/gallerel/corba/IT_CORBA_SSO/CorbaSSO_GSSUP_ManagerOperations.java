/*
 * Declares the one operation a GSSUP manager adds: building an SSO handler from username, password
 * and domain.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSO_GSSUP_ManagerOperations extends com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerOperations
{
  /* operations  */
  com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler create_corba_sso_gssup_handler(String username, String password, String domain);
}
