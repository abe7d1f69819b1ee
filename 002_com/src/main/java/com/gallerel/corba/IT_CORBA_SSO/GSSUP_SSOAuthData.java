/*
 * Holds the pair sent together as GSSUP SSO authentication data: a handler factory and a handler.
 * Both fields start null, and the two-argument constructor just stores its arguments.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public final class GSSUP_SSOAuthData implements org.omg.CORBA.portable.IDLEntity 
{
  public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory sso_handler_factory = null;
  public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler sso_handler = null;
  public GSSUP_SSOAuthData () 
  {
  } // ctor

  public GSSUP_SSOAuthData (com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory _sso_handler_factory, com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler _sso_handler) 
  {
    sso_handler_factory = _sso_handler_factory;
    sso_handler = _sso_handler;
  } // ctor
} // class GSSUP_SSOAuthData
