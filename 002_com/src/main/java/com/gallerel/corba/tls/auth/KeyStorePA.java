package com.gallerel.corba.tls.auth;

/**
 * <tt>KeyStorePA</tt>
 * <br><br>An implemenation of the <tt>PrincipalAuthenticator</tt> interface for
 * file-based Java KeyStores. The class handles one particular mechanism for user
 * authentication, denoted by <tt>IT_TLS_AUTH_METH_KEYSTORE</tt>.
 *
 * @see org.omg.SecurityLevel2.PrincipalAuthenticator
 *
 **/
public class KeyStorePA extends org.omg.CORBA.LocalObject
  implements org.omg.SecurityLevel2.PrincipalAuthenticator
{
  /**
   * This single value is the method that authenticate accepts through its case 9.
   */
  private static final int [] SUPPORTED_KEYSTORE_TLS_MECHANISM_AUTHEN_METHODS = { 9};

  private com.gallerel.corba.atli_protocol.EventLogger m_logger;
  private com.gallerel.corba.tls.TLSPerORBState m_per_orb_state;

  private org.omg.CORBA.ORB m_orb;

  public KeyStorePA
    (com.gallerel.corba.tls.TLSPerORBState per_orb_state,
     com.gallerel.corba.atli_protocol.EventLogger logger)
  {
    super();
    m_per_orb_state = per_orb_state;
    m_orb = m_per_orb_state.orb();
    m_logger = logger;
  }

  /**
   * Returns the list of supported authentication methods.
   * The mechanism argument is not examined.
   *
   * @param mechanism  The particular security mechanism being queried.
   *
   * @return An array of integers denoting supported authentication methods.
   **/
  public int [] get_supported_authen_methods (String mechanism)
  {
    return SUPPORTED_KEYSTORE_TLS_MECHANISM_AUTHEN_METHODS;
  }

  /**
   * Authenticates Java keystore files.
   *
   * @param auth_method         Denotes the authentication method used for this
   *                            authentication attempt.
   * @param mechanism           The name of the particular security mechanism used.
   * @param security_name       The security name.
   * @param auth_data           The authentication data for Keystore authentication,
   *                            implemented as an <tt>Any</tt> type. In this instance
   *                            the <tt>extract</tt> method defined in
   *                            <tt>KeyStoreAuthDataHelper</tt> should be used.
   * @param privileges          Requested privileges; not used.
   * @param creds               An <tt>CredentialsHolder</tt> instance to hold the returned
   *                            credentials. This will be an object derived from the
   *                            {@link com.gallerel.corba.tls.credentials.TLSCredentialsImpl TLSCredentialsImpl} class.
   * @param continuation_data   Continuation data holder; not set by this implementation.
   * @param auth_specific_data  Authentication specific data holder; not set by this
   *                            implementation.
   *
   * @return An <tt>AuthenticationStatus</tt> result.
   **/
  public org.omg.Security.AuthenticationStatus authenticate
    (int auth_method, String mechanism, String security_name, org.omg.CORBA.Any auth_data,
     org.omg.Security.SecAttribute[] privileges, org.omg.SecurityLevel2.CredentialsHolder creds,
     org.omg.CORBA.AnyHolder continuation_data, org.omg.CORBA.AnyHolder auth_specific_data)
  {
    org.omg.Security.AuthenticationStatus result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
    
    switch (auth_method)
    {
    // keystore authentication method
    case 9:
       // The mechanism is passed on, but load_keystore does not use it.
       result = load_keystore(auth_data, creds, mechanism);
       return result;
    default:
       result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
       return result;
    }
  }

  /**
   * Not implemented; always throws <tt>NO_IMPLEMENT</tt>.
   **/
  public org.omg.Security.AuthenticationStatus continue_authentication
    (org.omg.CORBA.Any response_data,
     org.omg.SecurityLevel2.Credentials creds,
     org.omg.CORBA.AnyHolder continuation_data,
     org.omg.CORBA.AnyHolder auth_specific_data)
  {
    throw new org.omg.CORBA.NO_IMPLEMENT();
  }

  private org.omg.Security.AuthenticationStatus load_keystore
    (org.omg.CORBA.Any auth_data,
     org.omg.SecurityLevel2.CredentialsHolder creds,
     String mechanism)
  {
    // A failure to find or create the SSO handler is swallowed; in that case authentication simply
    // goes on without an SSO credential.
    com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler h = null;
    try
    {
	org.omg.CORBA.Object obj;
	obj = m_orb.resolve_initial_references ("IT_CorbaSSO_TLS_Manager");
	com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager mgr;
	mgr = com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper.narrow (obj);
	h = mgr.create_corba_sso_tls_handler ();
    }
    catch (Exception e)
    {
    }
    
    if (h != null)
    {
	m_per_orb_state.create_sso_credential(h);
    }
    
    org.omg.Security.AuthenticationStatus result = org.omg.Security.AuthenticationStatus.SecAuthFailure;    
    com.gallerel.corba.IT_TLS_API.KeyStoreAuthData _auth_data = null;
    
    // Reading the auth Any
    try
    {
      // A BAD_TYPECODE here means the Any does not hold KeyStoreAuthData, and that counts as a
      // plain failure.
      _auth_data = com.gallerel.corba.IT_TLS_API.KeyStoreAuthDataHelper.extract(auth_data);
    } catch (org.omg.CORBA.BAD_TYPECODE btc)
    {
      result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
      return result;
    }
    // Ensure the keystore name has been set
    String keystore_name = _auth_data.keystore_name;

    if (keystore_name == null) {
    	m_logger.log_message(1, (short)32, "The KeyStore Name is null");
        return org.omg.Security.AuthenticationStatus.SecAuthFailure;
    }
    // A null or empty password makes this code fetch it from the KDM using the ORB name, and that
    // fetched password is written back into the auth data.
    if (_auth_data.keystore_password == null || _auth_data.keystore_password.length() == 0)
	{
      com.gallerel.corba.tls.auth.KDMCallbackHandler kdmcb_handler = new com.gallerel.corba.tls.auth.KDMCallbackHandler(m_logger);
      
      try {
			String orb_name = com.gallerel.corba.OrbixWeb.ORB(m_orb).it_orb_name();
			m_logger.log_message(291, (short) 2,  "Using the KDM to obtain password for orb name " + orb_name);
			_auth_data.keystore_password = kdmcb_handler.obtain(orb_name);
		    if (_auth_data.keystore_password == null)
		    {
			  m_logger.log_message(91, (short) 4, "Password not retrieved from the KDM ");
		      result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
		      return result;
		    }
      } catch (UnsatisfiedLinkError e) 
      {
			m_logger.log_message(91, (short) 4, "Error invoking on the KDM JNI library. " +
								"Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
		    result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
		    return result;
      }
    }      
    
    // Both a keystore name and a password are required
    if (keystore_name != null && _auth_data.keystore_password != null)
    {
      try
      {
				Object o;
				com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2 factory;
				// Locate Java factory for creation of identities from file
				try 
				{ 
					o = m_orb.resolve_initial_references ("IT_TLSIdentityFactory");
					factory = (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2) o;
					
					// The IT_TLS reference is resolved but not kept; a missing name still fails
					// the authentication here.
					o = m_orb.resolve_initial_references ("IT_TLS");
					com.gallerel.corba.IT_TLS_API.TLS tls_ref = (com.gallerel.corba.IT_TLS_API.TLS) o;
				} 
				catch (org.omg.CORBA.ORBPackage.InvalidName x2) 
				{ 
				  result = org.omg.Security.AuthenticationStatus.SecAuthFailure; 
				  return result; 
				}
				
				//use it to create an identity
				com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity identity = null;
				try
				{
				    // The entry name is passed through unchecked and may be null.
				    identity = factory.create_identity_from_keystore(keystore_name , _auth_data.keystore_password ,_auth_data.entry_name);
				}
				catch (com.gallerel.corba.IT_ATLI2.Failure f)
				{
					m_logger.log_message(1, (short) 4, f.data.reason);
					result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
					return result;
				}
				
				if (identity != null)
				{
			    	// the supplied mechanism is ignored here; only the
		    		// certificate chain is checked
		    		com.gallerel.corba.IT_Certificate.X509Cert chain[] = null;
				    chain = identity.cert_chain();
				    // An identity with no certificates returns SecAuthFailure, because result
				    // still holds its initial value.
				    if (chain != null && chain.length > 0)
				    {
				    	//set credential
com.gallerel.corba.tls.credentials.TLSCredentialsImpl credential = new com.gallerel.corba.tls.credentials.TLSCredentialsImpl(org.omg.Security.AuthenticationStatus.SecAuthSuccess, chain, identity);
				    	creds.value = credential;
				    	//clear the password from the auth data for security reasons
				    	_auth_data.keystore_password = null;
				    	result = org.omg.Security.AuthenticationStatus.SecAuthSuccess;
				    	m_logger.log_message(201, (short) 2, "Authentication succeeded using the " + "IT_TLS_AUTH_METH_KEYSTORE method");
				    }
				    return result;
				}
				else
			    return org.omg.Security.AuthenticationStatus.SecAuthFailure;
      }
      catch (Exception e)
      {
				result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
				return result;
      }
    }
    result = org.omg.Security.AuthenticationStatus.SecAuthFailure;
    return result;
  }

}
