/*
 * Authenticates a principal from an X.509 certificate chain, accepting only method id 3, for which
 * the Any must hold X509CertChainAuthData with a certificate chain and a private key. authenticate
 * passes method 3 to load_x509_cert_chain. That method first creates a CORBA SSO credential in the
 * per-ORB state when the SSO TLS manager resolves. It then fills a missing password from the KDM,
 * builds a toolkit identity through the IT_TLSIdentityFactory and, when the identity's chain is
 * non-empty, stores a TLSCredentialsImpl in the credentials holder. Every problem is reported as
 * SecAuthFailure rather than thrown, and multi-step authentication is not offered.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.TLS;
import com.gallerel.corba.IT_TLS_API.X509CertChainAuthData;
import com.gallerel.corba.IT_TLS_API.X509CertChainAuthDataHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.TLSPerORBState;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

public class X509CertChainPA
  extends LocalObject
  implements PrincipalAuthenticator
{
  /**
   * Returned unchanged for every mechanism, so callers see method 3 as the only supported one.
   */
  private static final int[] SUPPORTED_X509_CHAIN_TLS_MECHANISM_AUTHEN_METHODS = { 3 };

  private EventLogger m_logger;

  private ORB m_orb;

  private TLSPerORBState m_per_orb_state;

  /**
   * Creates a principal authenticator for the given per-ORB state.
   */
  public X509CertChainPA(TLSPerORBState per_orb_state, EventLogger logger)
  {
    m_per_orb_state = per_orb_state;
    // The ORB comes from the per-ORB state, so per_orb_state must not be null.
    m_orb = per_orb_state.orb();
    m_logger = logger;
  }

  public int[] get_supported_authen_methods(String mechanism)
  {
    return SUPPORTED_X509_CHAIN_TLS_MECHANISM_AUTHEN_METHODS;
  }


  public AuthenticationStatus authenticate(int method,
                                           String mechanism,
                                           String security_name,
                                           Any data,
                                           SecAttribute[] privileges,
                                           CredentialsHolder creds,
                                           AnyHolder continuation_data,
                                           AnyHolder auth_specific_data)
  {
    AuthenticationStatus retval = AuthenticationStatus.SecAuthFailure;

    switch (method) {
    case 3:
      retval = load_x509_cert_chain(data,creds,mechanism);
      break;
    default:
      // Authentication failure if method is not recognised.
      retval = AuthenticationStatus.SecAuthFailure;
    }

    return retval;
  }



  public AuthenticationStatus continue_authentication(Any response_data,
                                                      Credentials creds,
                                                      AnyHolder continuation_data,
                                                      AnyHolder auth_specific_data)
  {
    // Authentication must complete in a single authenticate call; this method always throws
    // NO_IMPLEMENT.
    throw new NO_IMPLEMENT();
  }



  private AuthenticationStatus load_x509_cert_chain(Any data, CredentialsHolder creds, String mechanism)
  {
    // Set up the CORBA SSO credential if the CORBA SSO TLS manager is available.
    CorbaSSOHandler corba_sso_handler = null;
    try {
      // Any failure to resolve, narrow or create the handler leaves it null, and authentication
      // then goes on without the SSO credential.
      corba_sso_handler = CorbaSSO_TLS_ManagerHelper.narrow(m_orb.resolve_initial_references("IT_CorbaSSO_TLS_Manager")).create_corba_sso_tls_handler();
    } catch (final Exception ex) {
      // Ignore the exception. IT_CorbaSSO_TLS_Manager is not available.
    }
    if (corba_sso_handler != null) {
      // This runs before the data is checked, so the SSO credential is created even when
      // authentication later fails.
      m_per_orb_state.create_sso_credential(corba_sso_handler);
    }

    AuthenticationStatus retval = AuthenticationStatus.SecAuthFailure;

    // Extract the authentication method specific data from the any
    X509CertChainAuthData auth_data = null;
    try {
      // An Any that holds some other type is rejected as a failure.
      auth_data = X509CertChainAuthDataHelper.extract(data);
    } catch (final BAD_TYPECODE ex) {
      return AuthenticationStatus.SecAuthFailure;
    }

    // Validate that the cert chain, and private key are set.
    // The password may be empty
    if (auth_data.cert_chain == null || auth_data.cert_chain.length == 0) {
      return AuthenticationStatus.SecAuthFailure;
    }

    if (auth_data.private_key == null || auth_data.private_key.length == 0) {
      return AuthenticationStatus.SecAuthFailure;
    }

    // If the password is null or zero-length, query the KDM
    if (auth_data.password == null || auth_data.password.length() == 0) {
      KDMCallbackHandler callback_handler = new KDMCallbackHandler(m_logger);
      
      try {
        String orbname = OrbixWeb.ORB(m_orb).it_orb_name();
        m_logger.log_message(291,(short) 2,"Using the KDM to obtain password for orb name " + orbname);
        auth_data.password = callback_handler.obtain(orbname);
        if (auth_data.password == null) {
          m_logger.log_message(91,(short) 4,"Password not retrieved from the KDM ");
        }
      } catch (final UnsatisfiedLinkError link_error) {
        m_logger.log_message(91,(short) 4,"Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
      }
    }
    
    // Instantiate a certificate
    try {
      ToolkitIdentity identity = null;
      ToolkitIdentityFactory factory = null;
      TLS tls = null;

      // Look up the identity factory and the TLS object
      try {
        // Both names must resolve, and an unknown name fails; a reference of the wrong type makes
        // the cast throw, which the outer catch turns into a failure.
        factory = (ToolkitIdentityFactory) m_orb.resolve_initial_references("IT_TLSIdentityFactory");
        tls = (TLS) m_orb.resolve_initial_references("IT_TLS");
      } catch (final InvalidName ex) {
        return AuthenticationStatus.SecAuthFailure;
      }

      // Create the identity from the certificate chain and private key
      try {
        identity = factory.create_identity_from_cert_chain(auth_data.cert_chain,auth_data.private_key,auth_data.password);
      } catch (final Failure ex) {
        // The toolkit's failure reason is logged before the method returns failure.
        m_logger.log_message(1,(short) 4,ex.data.reason);
        return AuthenticationStatus.SecAuthFailure;
      }

      if (identity == null) {
        return AuthenticationStatus.SecAuthFailure;
      }

      X509Cert[] chain = identity.cert_chain();

      // A null or empty chain from the identity leaves creds unset and the result at failure.
      if (chain != null && chain.length > 0) {
        // Create the credentials and put it in the creds holder object
        creds.value = new TLSCredentialsImpl(AuthenticationStatus.SecAuthSuccess,chain,identity);
        auth_data.password = null; // Try to remove the password from the any as fast as we can
        retval = AuthenticationStatus.SecAuthSuccess;
        m_logger.log_message(201,(short) 2,"Authentication succeeded using the IT_TLS_AUTH_METH_CERT_CHAIN method ID");
      }
    } catch (final Exception ex) {
      return AuthenticationStatus.SecAuthFailure;
    }

    return retval;
  }
}
