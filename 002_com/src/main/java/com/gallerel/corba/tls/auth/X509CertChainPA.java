/*
 * Authenticates a principal by turning X.509 certificate-chain authentication data into TLS
 * credentials. authenticate accepts only method 3 and passes the Any to load_x509_cert_chain. That
 * method first tries to create an SSO credential through the ORB's IT_CorbaSSO_TLS_Manager, then
 * extracts and checks the chain and private key, and fills in an empty password from the KDM. It
 * then asks the IT_TLSIdentityFactory reference for a toolkit identity. On success a
 * TLSCredentialsImpl is stored in the caller's holder; every other outcome returns SecAuthFailure.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_Manager;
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

/***************************************************************************
*
*      Description: TLS X509CertChain Principal Authenticator
*
***************************************************************************/

public class X509CertChainPA extends LocalObject implements PrincipalAuthenticator
{

    /**
     * ORB taken from the per-ORB state; used to resolve the SSO manager, identity factory and TLS
     * references and to read the ORB name given to the KDM.
     */
    private ORB m_orb;
    /**
     * Receives the KDM progress and error messages and the success message, and is also handed to
     * each KDMCallbackHandler created for a password lookup.
     */
    private EventLogger m_logger;    
    /**
     * Per-ORB state that receives the SSO credential whenever an SSO handler could be created.
     */
    private TLSPerORBState m_per_orb_state;


    public X509CertChainPA(TLSPerORBState pos, EventLogger logger)
    {
        m_per_orb_state = pos;
        // The ORB is read from pos once, here, and reused by every later authenticate call.
        m_orb = pos.orb();
        m_logger = logger;
    }

    // 3 is the IT_TLS_AUTH_METH_CERT_CHAIN method ID
    private final static int SUPPORTED_X509_CHAIN_TLS_MECHANISM_AUTHEN_METHODS[] = {
        3};


    /**
     * Returns the one-element list {3} for any mechanism name; the shared static array itself is
     * returned.
     */
    public int[] get_supported_authen_methods(String mechanism)
    {
        return SUPPORTED_X509_CHAIN_TLS_MECHANISM_AUTHEN_METHODS;
    }


    /**
     * Dispatches on method: 3 loads a certificate chain into creds, and any other value gives
     * SecAuthFailure without touching creds. Of the remaining arguments only auth_data and
     * security_name are passed on.
     */
    public AuthenticationStatus authenticate(
        int method, 
        String mechanism, 
        String security_name, 
        Any auth_data,
        SecAttribute[] privileges, 
        CredentialsHolder creds, 
        AnyHolder continuation_data,
        AnyHolder auth_specific_data)
    {
        AuthenticationStatus rc;
        rc = AuthenticationStatus.SecAuthFailure;

        switch (method) {
        case 3: // IT_TLS_AUTH_METH_CERT_CHAIN
            rc = load_x509_cert_chain(auth_data, creds, security_name);
            break;
        default:
            rc = AuthenticationStatus.SecAuthFailure;
            break;
        }

        return rc;
    }
  

    public AuthenticationStatus continue_authentication(                
        Any response_data,              
        Credentials creds,              
        AnyHolder continuation_data,
        AnyHolder auth_specific_data)
    {
        throw new NO_IMPLEMENT();
    }
    

    /**
     * 
     * This method tries to load a X509v3 Certificate Chain into a Credential object
     * using the information provided in the <b>auth_data</b>.
     * 
     * @param auth_data inout - information needed to load the certificate
     * chain: the certificate chain, the private key and its password.
     * If no password is set, it is obtained from the KDM.
     * 
     * @param new_creds out - new credential object
     * @param security_name in - security name (unused)
     *
     * @return TLS Mechanism Authentication status values.
     *
     */
    private AuthenticationStatus load_x509_cert_chain(
        Any auth_data,
        CredentialsHolder new_creds,
        String security_name)
    {
        CorbaSSOHandler handler = null;
        // Any exception while resolving or narrowing the SSO manager, or while creating the
        // handler, is swallowed, so a missing SSO service leaves handler null and authentication
        // goes on without an SSO credential.
        try {
            org.omg.CORBA.Object sso_obj = 
                m_orb.resolve_initial_references("IT_CorbaSSO_TLS_Manager");
            if (sso_obj !=  null) {
                CorbaSSO_TLS_Manager sso_manager = 
                    CorbaSSO_TLS_ManagerHelper.narrow(sso_obj);
                
                if (sso_manager !=  null) {
                    handler = sso_manager.create_corba_sso_tls_handler();
                }
            }
            
        } 
        catch (Exception ex) {}
            
        // This step runs before auth_data is examined, so the SSO credential is created even when
        // authentication later fails.
        if (handler !=  null) {
            m_per_orb_state.create_sso_credential(handler);
        }
        
        // Default result; every early return below hands back this failure value.
        AuthenticationStatus rc = AuthenticationStatus.SecAuthFailure;
        X509CertChainAuthData cert_chain_auth_data = null;
    
        // An Any that does not hold X509CertChainAuthData raises BAD_TYPECODE, which is reported
        // as a failure rather than propagated.
        try {
            cert_chain_auth_data = 
                X509CertChainAuthDataHelper.extract(auth_data);
        } 
        catch (BAD_TYPECODE exception) {
            return rc;
        }
        
        // certificate chain not set in the AuthData
        if (cert_chain_auth_data.cert_chain == null || 
            cert_chain_auth_data.cert_chain.length == 0) {
            return rc;
        }

        // the private key has to be set for us to be able to do anything
        else if (cert_chain_auth_data.private_key == null || 
            cert_chain_auth_data.private_key.length == 0) {
            return rc;
        }

        // password is not set - try to get one using the KDM
        if (cert_chain_auth_data.password == null || 
            cert_chain_auth_data.password.length() == 0)
        {
            // A null or empty password is looked up through a KDMCallbackHandler, using the name
            // of this authenticator's ORB.
            KDMCallbackHandler dummy_callback_handler = 
                new KDMCallbackHandler(m_logger);

            try {
                org.omg.CORBA.ORB orb_impl = m_orb;
                String orb_name = OrbixWeb.ORB(orb_impl).it_orb_name();
                m_logger.log_message
                    (291,
                     (short) 2,
                     "Using the KDM to obtain password for orb name " + 
                     orb_name);

                cert_chain_auth_data.password = 
                    dummy_callback_handler.obtain(orb_name);

                // A null result is only logged; the identity factory is still called with the null
                // password and decides the outcome.
                if (cert_chain_auth_data.password ==  null) {
                    m_logger.log_message(91, (short) 4,
                                         "Password not retrieved from the KDM ");
                }
            } 
            catch (java.lang.UnsatisfiedLinkError ex) {
                // A missing native KDM library raises UnsatisfiedLinkError, an Error that the
                // outer Exception handler would not catch. It is logged here, and loading
                // continues with the password still unset.
                m_logger.log_message(91, (short) 4,
                                     "Error invoking on the KDM JNI library. " +
                                     "Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
            }
        }
        
        // Any Exception from here on, including runtime exceptions from the casts below or from
        // the factory, becomes SecAuthFailure.
        try {

            ToolkitIdentityFactory identity_factory = null;
            
            try {
                // Both names must be registered with the ORB, or InvalidName fails authentication.
                // A registered object of another type throws ClassCastException, which the outer
                // handler also turns into failure.
                identity_factory = (ToolkitIdentityFactory)
                    m_orb.resolve_initial_references("IT_TLSIdentityFactory");
                
                TLS tls_impl = (TLS) m_orb.resolve_initial_references("IT_TLS");
            }
            catch (InvalidName ex) {
                return rc;
            }
                
            ToolkitIdentity toolkit_id;

            try {
                // Combines chain, private key and password into a toolkit identity; a Failure is
                // logged with its reason text and fails authentication.
                toolkit_id = identity_factory.create_identity_from_cert_chain(
                                                                              cert_chain_auth_data.cert_chain,
                                                                              cert_chain_auth_data.private_key,
                                                                              cert_chain_auth_data.password);
            } 
            catch (Failure ex) {
                m_logger.log_message(1, (short) 4, ex.data.reason);
                return rc;
            }
        
            // check the resulting Toolkit ID is not null - it shouldn't ever be.
            if (toolkit_id !=  null) {
                X509Cert[] cert_chain;
                cert_chain = toolkit_id.cert_chain();
                // Credentials are built only from a non-empty chain read back from the identity; a
                // null or empty chain leaves rc at SecAuthFailure and creds unset.
                if (cert_chain != null && cert_chain.length > 0) {
                    // The credentials carry the chain reported by the toolkit identity rather than
                    // the raw chain from auth_data.
                    new_creds.value = 
                        new TLSCredentialsImpl
                            (AuthenticationStatus.SecAuthSuccess, cert_chain, toolkit_id);

                    // The password is only needed to decrypt the private key at
                    // the point of key loading, so we can clear the password
                    // at this point.
                    cert_chain_auth_data.password = null;
                    rc = AuthenticationStatus.SecAuthSuccess;
                    
                    m_logger.log_message(201, 
                                         (short) 2,
                                         "Authentication succeeded using " +
                                         "the IT_TLS_AUTH_METH_CERT_CHAIN method ID");
                }
            }
            else {
                rc = AuthenticationStatus.SecAuthFailure;
            }
        }
        catch(Exception e) {
            rc = AuthenticationStatus.SecAuthFailure;
        }
        
        return rc;
    }
    
}
