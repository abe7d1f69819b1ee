/*
 * Authenticates a principal from a PKCS#11 token and produces TLS credentials for it. authenticate
 * handles only method 7 and hands it to load_pkcs11. load_pkcs11 first tries to register an SSO
 * credential on the shared per-ORB state. It then extracts provider, slot and pin from the Any and
 * asks the ORB's identity factory for a toolkit identity. If that identity has a non-empty
 * certificate chain, it is wrapped in a TLSCredentialsImpl and placed in the caller's holder.
 * Authentication is single-step, so continue_authentication always throws.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthData;
import com.gallerel.corba.IT_TLS_API.PKCS11AuthDataHelper;
import com.gallerel.corba.IT_TLS_API.TLS;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.TLSPerORBState;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

public class PKCS11PA extends LocalObject implements PrincipalAuthenticator
{
    /**
     * authenticate's switch accepts only this same value 7, so the array and the switch must
     * change together.
     */
    private static final int[] SUPPORTED_PKCS11_TLS_MECHANISM_AUTHEN_METHODS = {7};

    private EventLogger m_logger;
    private ORB m_orb;
    private TLSPerORBState m_per_orb_state;

    /**
     * p_state must be non-null, since the ORB is read from it here and cached for the later
     * initial-reference lookups.
     */
    public PKCS11PA(TLSPerORBState p_state, EventLogger p_logger)
    {
        m_per_orb_state = p_state;
        m_orb = p_state.orb();
        m_logger = p_logger;
    }

    /**
     * The mechanism argument is ignored and the static array itself is returned, so a caller that
     * writes into it changes what later calls see.
     */
    public int[] get_supported_authen_methods(String mechanism)
    {
        return SUPPORTED_PKCS11_TLS_MECHANISM_AUTHEN_METHODS;
    }

    public AuthenticationStatus authenticate(int method, String security_name, String target_name, Any auth_data,
                                             SecAttribute[] privileges, CredentialsHolder creds_ref, AnyHolder continuation_data,
                                             AnyHolder auth_specific_data)
    {
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
        // For example, method 7 goes to load_pkcs11, while method 1 returns SecAuthFailure without
        // touching creds_ref.
        switch (method)
        {
            case 7:
                return load_pkcs11(auth_data, creds_ref, security_name);
            default:
                return AuthenticationStatus.SecAuthFailure;
        }
    }

    public AuthenticationStatus continue_authentication(Any response_data, Credentials creds,
                                                        AnyHolder continuation_data,
                                                        AnyHolder auth_specific_data)
    {
        // No multi-step exchange is supported, so any continuation request raises this system
        // exception.
        throw new NO_IMPLEMENT();
    }

    private AuthenticationStatus load_pkcs11(Any auth_data, CredentialsHolder creds_ref, String principal_name)
    {
        CorbaSSOHandler handler = null;
        try
        {
            // The lookup, the narrow or the handler creation may throw; the catch below swallows
            // it so authentication proceeds without SSO.
            handler = CorbaSSO_TLS_ManagerHelper.narrow(m_orb.resolve_initial_references("IT_CorbaSSO_TLS_Manager")).create_corba_sso_tls_handler();
        }
        catch (Exception ig)
        {
            // no SSO manager available; continue without an SSO credential
        }
        if (handler != null)
        {
            // store in SSOCredential
            m_per_orb_state.create_sso_credential(handler);
        }
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;

        PKCS11AuthData auth = null;
        try
        {
            // An Any holding some other type raises BAD_TYPECODE, which is turned into a failure
            // status instead of propagating.
            auth = PKCS11AuthDataHelper.extract(auth_data);
        }
        catch (BAD_TYPECODE ex)
        {
            return status; // not supported method
        }
        // All three fields are required; if one is missing, the method fails quietly, with no log
        // entry and no exception.
        if (auth == null || auth.provider == null || auth.slot == null || auth.pin == null)
        {
            return status;
        }

        ToolkitIdentityFactory identity_factory = null;
        TLS tls = null;
        ToolkitIdentity identity = null;
        try
        {
            String identity_factory_name = "IT_TLSIdentityFactory";
            // If either reference is unknown to the ORB, InvalidName is raised and caught below as
            // a plain failure.
            identity_factory = (ToolkitIdentityFactory)m_orb.resolve_initial_references(identity_factory_name);

            tls = (TLS)m_orb.resolve_initial_references("IT_TLS");
        }
        catch(InvalidName ex)
        {
            return AuthenticationStatus.SecAuthFailure;
        }
        try
        {
           // A Failure here is logged, then rethrown as INITIALIZE carrying its reason and minor
           // code, so the caller gets a system exception rather than SecAuthFailure.
           identity = identity_factory.create_identity_from_pkcs11(auth.provider, auth.slot, auth.pin);
        }
        catch (Failure ex)
        {
            m_logger.log_message(1, (short) 4, ex.data.reason);
            throw new INITIALIZE(ex.data.reason, ex.data.minor_code, CompletionStatus.COMPLETED_NO);
        }
        if (identity != null)
        {
            X509Cert[] cert = identity.cert_chain();
            // An identity with a null or empty chain leaves status at SecAuthFailure and creds_ref
            // unset, and that status is returned at the end.
            if (cert != null && cert.length > 0)
            {
                creds_ref.value = new TLSCredentialsImpl(AuthenticationStatus.SecAuthSuccess, cert, identity);
                // The pin reference in the extracted struct is dropped only once the credentials
                // have been built.
                auth.pin = null; // clear password
                status = AuthenticationStatus.SecAuthSuccess;
                m_logger.log_message(201, (short) 2,
                                   "Authentication succeeded using the IT_TLS_AUTH_METH_PKCS11 method");
            }
        }
        else
        {
            return AuthenticationStatus.SecAuthFailure;
        }
        return status;
    }
}
