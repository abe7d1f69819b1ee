/*
 * Plain IDL struct that bundles an initialized flag, SSO handler factory and handler references,
 * an SSO token, a username, a password and a client domain. CSICredentialsDataHelper streams it in
 * field declaration order.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class CSICredentialsData
    implements org.omg.CORBA.portable.IDLEntity
{

     // Instance variables

    public boolean initialized;
    public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory sso_handler_factory;
    public com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler sso_handler;
    public String sso_token;
    public String username;
    public String password;
    public String own_creds_client_domain;

    /**
     * Leaves initialized false and every reference field null until the caller assigns them.
     */
    public CSICredentialsData ()
    {
    }

    /**
     * Assigns each argument directly, without copying.
     */
    public CSICredentialsData (final boolean _initialized, final com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory _sso_handler_factory, final com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler _sso_handler, final String _sso_token, final String _username, final String _password,
        final String _own_creds_client_domain)
    {
       initialized = _initialized;
       sso_handler_factory = _sso_handler_factory;
       sso_handler = _sso_handler;
       sso_token = _sso_token;
       username = _username;
       password = _password;
       own_creds_client_domain = _own_creds_client_domain;
    }

}
