/*
 * Declares the TLS manager operation, which creates an SSO handler without taking any arguments.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSO_TLS_ManagerOperations extends com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManagerOperations
{
  /* operations  */
  com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler create_corba_sso_tls_handler();
}
