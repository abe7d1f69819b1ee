/*
 * Turns a CORBA reference into a single-sign-on TLS handler by narrowing it to the TLS manager
 * type and asking that manager to create the handler; a separate method returns the fixed
 * initial-reference name for that manager.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper;

import org.omg.CORBA.LocalObject;

public class SSOTLSHandlerFactoryImpl 
  extends LocalObject
  implements CorbaSSOHandlerFactory
{
  public CorbaSSOHandler create_sso_handler
  (
    final org.omg.CORBA.Object ref
  )
  {
    CorbaSSO_TLS_Manager sso_manager = null;
    CorbaSSOHandler handler = null;

    // A null reference gives back a null handler instead of throwing.
    if(ref == null)
    {
      return null;
    }

    sso_manager = CorbaSSO_TLS_ManagerHelper.narrow(ref);
    // A null from narrow also ends in a null result, so callers must check what create_sso_handler
    // returns.
    if(sso_manager == null)
    {
      return null;
    }

    handler = sso_manager.create_corba_sso_tls_handler();

    return handler;
  }

  public String sso_manager_initial_refererence()
  {
    return "IT_CorbaSSO_TLS_Manager";
  }
}
