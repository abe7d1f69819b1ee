/*
 * Authenticates a principal from a PKCS#12 file and password and produces TLS credentials for it.
 * authenticate handles only method 1 and hands it to load_pkcs12_file. That method first tries to
 * register an SSO credential on the shared per-ORB state, then extracts the filename and password
 * from the Any and validates the filename against the ORB. When no password is supplied, one is
 * fetched through a KDMCallbackHandler keyed by the ORB name. The identity factory then loads the
 * file, and a non-empty certificate chain is wrapped in a TLSCredentialsImpl placed in the
 * caller's holder. Every failure inside the loading step is reported as SecAuthFailure.
 */
package com.gallerel.corba.tls.auth;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_TLS_ManagerHelper;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthData;
import com.gallerel.corba.IT_TLS_API.PKCS12FileAuthDataHelper;
import com.gallerel.corba.IT_TLS_API.TLS;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.tls.FileUtility;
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

public class PKCS12PA extends LocalObject implements PrincipalAuthenticator
{
    /**
     * authenticate's switch accepts only this same value 1, so the array and the switch must
     * change together.
     */
    private static final int[] SUPPORTED_PKCS12_TLS_MECHANISM_AUTHEN_METHODS = {1};

    private EventLogger m_logger;
    private ORB m_orb;
    private TLSPerORBState m_per_orb_state;

    public PKCS12PA(TLSPerORBState p_state, EventLogger p_logger)
    {
        m_per_orb_state = p_state;
        m_orb = p_state.orb();
        m_logger = p_logger;
    }

/**
 * Implements org::omg::SecurityLevel2::Authentication::get_supported_authen_methods
 *
 * Returns the supported ATLI2AuthMethod values.
 */
    public int[] get_supported_authen_methods(String mechanism)
    {
        return SUPPORTED_PKCS12_TLS_MECHANISM_AUTHEN_METHODS;
    }

/**
 * Implements org::omg::SecurityLevel2::Authentication::authenticate
 *
 * authenticate an entity, e.g. load PKCS12 file
 */
    public AuthenticationStatus authenticate(int method, String security_name, String target_name, Any auth_data,
                                             SecAttribute[] privileges, CredentialsHolder creds_ref, AnyHolder continuation_data,
                                             AnyHolder auth_specific_data)
    {
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
        // Method 1 is routed to load_pkcs12_file; any other value fails without touching
        // creds_ref.
        switch (method)
        {
            case 1:
                return load_pkcs12_file(auth_data, creds_ref, security_name);
            default:
                return AuthenticationStatus.SecAuthFailure;
        }
    }

    public AuthenticationStatus continue_authentication(Any response_data, Credentials creds,
                                                        AnyHolder continuation_data,
                                                        AnyHolder auth_specific_data)
    {
        // Authentication completes in one step, so any continuation request raises this system
        // exception.
        throw new NO_IMPLEMENT();
    }

    private AuthenticationStatus load_pkcs12_file(Any auth_data, CredentialsHolder creds_ref, String principal_name)
    {
        CorbaSSOHandler handler = null;
        try
        {
            // The SSO manager is optional: any exception from the lookup, narrow or handler
            // creation is swallowed by the catch below.
            handler = CorbaSSO_TLS_ManagerHelper.narrow(m_orb.resolve_initial_references("IT_CorbaSSO_TLS_Manager")).create_corba_sso_tls_handler();
        }
        catch (Exception ig)
        {
            // no SSO manager available; continue without an SSO credential
        }
        // This registration runs before the auth data is examined, so it happens even if the file
        // or password later turns out bad.
        if (handler != null)
        {
            // store in SSOCredential
            m_per_orb_state.create_sso_credential(handler);
        }
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;

        PKCS12FileAuthData auth = null;
        try
        {
            // An Any holding some other type raises BAD_TYPECODE, which becomes a failure status
            // rather than an exception.
            auth = PKCS12FileAuthDataHelper.extract(auth_data);
        }
        catch (BAD_TYPECODE ex)
        {
            return status; // not supported method
        }

        // A null result sends control to the final else branch, which logs the original filename
        // as not found or unreadable and fails.
        String valid_pkcs12_filename = FileUtility.validate_pkcs12_filename(auth.filename, m_orb);

        if (valid_pkcs12_filename != null)
        {
            // Both a null and an empty password trigger the KDM lookup; any non-empty supplied
            // password is used as given and skips it.
            if (auth.password == null || auth.password.length() == 0)
            {
                // The KDM call may rely on a native library; if that library cannot be linked, an
                // UnsatisfiedLinkError is raised and caught below.
                KDMCallbackHandler callback_handler = new KDMCallbackHandler(m_logger);
                try
                {
                    String orb_id = OrbixWeb.ORB(m_orb).it_orb_name();
                    m_logger.log_message(291,
                                       (short) 2,
                                       "Using the KDM to obtain password for orb name " + orb_id);

                    // The fetched password overwrites the field in the extracted struct, so the
                    // identity creation below uses it; a null result fails straight away.
                    auth.password = callback_handler.obtain(orb_id);

                    if (auth.password == null)
                    {
                        m_logger.log_message(91,
                                           (short) 4,
                                           "Password not retrieved from the KDM ");
                        return AuthenticationStatus.SecAuthFailure;
                    }
                }
                catch (UnsatisfiedLinkError ex)
                {
                    m_logger.log_message(91,
                                       (short) 4,
                                       "Error invoking on the KDM JNI library. Does LD_LIBRARY_PATH (path win32) contain the JNI library file");
                    return AuthenticationStatus.SecAuthFailure;
                }
            }

            // load the identity from the validated PKCS#12 file
            if (valid_pkcs12_filename != null && auth.password != null)
            {
                // This catch turns any Exception from the lookups, the identity creation or the
                // chain read into SecAuthFailure, so nothing propagates from this block.
                try
                {
                    ToolkitIdentityFactory identity_factory = null;
                    TLS tls = null;
                    ToolkitIdentity identity = null;

                    try
                    {
                        String identity_factory_name = "IT_TLSIdentityFactory";

                        // If either initial reference is unknown to the ORB, InvalidName is raised
                        // and returned as a failure.
                        identity_factory = (ToolkitIdentityFactory)m_orb.resolve_initial_references(identity_factory_name);

                        tls = (TLS)m_orb.resolve_initial_references("IT_TLS");
                    }
                    catch(InvalidName ex)
                    {
                        return AuthenticationStatus.SecAuthFailure;
                    }

                    try
                    {
                        // A Failure is logged with its reason and returned as SecAuthFailure;
                        // unlike the PKCS#11 authenticator, it is not rethrown as INITIALIZE.
                        identity = identity_factory.create_identity_from_pkcs12(
                                   valid_pkcs12_filename,
                                   auth.password);
                    }
                    catch(Failure ex)
                    {
                        m_logger.log_message(
                            1,
                            (short) 4,
                            ex.data.reason);

                        return AuthenticationStatus.SecAuthFailure;
                    }

                    if (identity != null)
                    {
                        X509Cert[] cert = identity.cert_chain();

                        // An identity with a null or empty chain leaves status at SecAuthFailure
                        // and creds_ref unset, and that status is returned at the end.
                        if (cert != null && cert.length > 0)
                        {
                            creds_ref.value = new TLSCredentialsImpl(AuthenticationStatus.SecAuthSuccess, cert, identity);
                            // The password reference in the extracted struct is dropped only once
                            // the credentials exist.
                            auth.password = null; // clear password
                            status = AuthenticationStatus.SecAuthSuccess;
                            m_logger.log_message(
                                201,
                                (short) 2,
                                "Authentication succeeded using the IT_TLS_AUTH_METH_PKCS12_FILE method");
                        }
                    }
                    else
                    {
                        return AuthenticationStatus.SecAuthFailure;
                    }
                }
                catch (Exception ex)
                {
                    return AuthenticationStatus.SecAuthFailure;
                }
            }
            else
            {
                return AuthenticationStatus.SecAuthFailure;
            }
        }
        else
        {
            // The message quotes the filename exactly as supplied in the auth data, not any
            // validated form.
            String error_message = "The PKCS#12 file \"" + auth.filename + "\" was not found, or is not readable.";
            m_logger.log_message(1, (short) 32, error_message);
            return AuthenticationStatus.SecAuthFailure;
        }

        // This returns success only on the path where creds_ref was filled.
        return status;
    }
}
