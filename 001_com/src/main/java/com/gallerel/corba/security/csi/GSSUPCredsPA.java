/*
 * Acts as a PrincipalAuthenticator that turns GSSUP username, password and domain data, passed as
 * an Any, into CSI credentials for authentication method 6 only. authenticate dispatches to
 * load_csi_creds, which extracts the data and first tries to create an SSO handler through a GSSUP
 * SSO manager resolved lazily from the ORB's initial references. If no handler is obtained, it
 * falls back to credentials that hold the password directly. The resolved manager is cached in a
 * field and reused on later calls.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_Manager;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_ManagerHelper;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.GSSUPAuthData;
import com.gallerel.corba.IT_CSI.GSSUPAuthDataHelper;
import com.gallerel.corba.atli_protocol.EventLogger;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

/**
 * This class contains internal callbacks used by the Security API for
 * generating credentials from CSI GSSUP username-password values.
 */
public class GSSUPCredsPA
    extends LocalObject 
    implements PrincipalAuthenticator
{
    /**
     * Internal method for obtaining supported authentication methods.
     */
    public int [] get_supported_authen_methods(String mechanism)
    {
        // Returns the same one-element array whatever mechanism is given.
        return SUPPORTED_CSI_MECHANISM_AUTHEN_METHODS;
    }

    /**
     * Internal method for authenticating (required by the security API).
     * This method is used when creating credentials from CSI GSSUP username-password
     * pairs.
     */
    public AuthenticationStatus authenticate(
        int method,
        String mechanism,
        String security_name,
        Any auth_data,
        SecAttribute [] privileges,
        CredentialsHolder credentials,
        AnyHolder continuation_data,
        AnyHolder auth_specific_data
        )
    {
            // Only method 6 is handled; any other method returns SecAuthFailure and leaves the
            // credentials holder unset.
            AuthenticationStatus returnValue = AuthenticationStatus.SecAuthFailure;
            switch(method)
            {
            case 6:
                returnValue = load_csi_creds( auth_data, security_name, credentials, mechanism);
                break;
                
            default:
                returnValue = AuthenticationStatus.SecAuthFailure;
                break;
            }
        
            return returnValue;
    }

    /**
     * Internal method for continuing authentication (required by the security API).
     * This method is never called since the authenticate() operation 
     * will always return complete (i.e. SecAuthSuccess or SecAuthFailure).
     */
    public AuthenticationStatus continue_authentication(
        Any response_data,
        Credentials creds,
        AnyHolder continuation_data,
        AnyHolder auth_specific_data
        )
    {
        // Always throws CORBA NO_IMPLEMENT, because authenticate never reports a continuation
        // status.
        throw new NO_IMPLEMENT();
    }

    /**
     * Constructor.
     */
    public GSSUPCredsPA(
        ORB orb,
        EventLogger logger
    )
    {
        // The ORB is needed later to resolve the SSO manager, and the logger records each
        // credentials creation.
        m_orb = orb;
        m_logger = logger;
    }

    //  Utility methods

    /**
     * This method loads creds from CSI GSSUP username-password pairs.
     */
    private AuthenticationStatus load_csi_creds(
        Any auth_data,
        String security_name,
        CredentialsHolder creds_holder,
        String mechanism
        )
    {
        // Starts as failure; only the two credential-building branches below change it to success.
        AuthenticationStatus returnValue = AuthenticationStatus.SecAuthFailure;

        CSICredentialsImpl internal_creds = null;
        GSSUPAuthData gssup_data = null;
        
     
        try
        {
            // Auth data that cannot be extracted as GSSUPAuthData ends with SecAuthFailure before
            // any SSO lookup.
            gssup_data = GSSUPAuthDataHelper.extract(auth_data);
        }
        catch( Exception e)
        {
            returnValue = AuthenticationStatus.SecAuthFailure;
            return returnValue;
        }
        
        // Resolved on first use and cached; if resolution throws, the field stays null and the
        // lookup is tried again on the next call.
        if(m_sso_gssup_manager == null)
        {
            try
            {
                m_sso_gssup_manager = CorbaSSO_GSSUP_ManagerHelper.narrow(
                    m_orb.resolve_initial_references("IT_CorbaGSSUPSSOManager")
                    );
            } catch(Exception e) {
                // SSO manager is optional
            }
        }
        
        CorbaSSOHandler sso_handler = null;
        
        if(gssup_data != null)
        {
            // SSO is skipped when the security name is the literal "_SSO_TOKEN_" or when no
            // manager is available; the handler is created from the name, the password and an
            // empty third argument.
            if(!("_SSO_TOKEN_").equals(security_name) && m_sso_gssup_manager != null)
            {
                sso_handler 
                = 
                    m_sso_gssup_manager.create_corba_sso_gssup_handler(
                        security_name, gssup_data.password, "");
                
                if(sso_handler != null)
                {
                    // SSO credentials store a null password and rely on the handler instead.
                    internal_creds = new CSICredentialsImpl(
                        security_name,                       // authentication_data
                        null,                                // password
                        gssup_data.domain,                   // domain
                        InvocationCredentialsType.SecOwnCredentials,
                        AuthenticationStatus.SecAuthSuccess,
                        CSICredentialsType.GSSUPCredentials,
                        sso_handler
                        );

                    returnValue = AuthenticationStatus.SecAuthSuccess;
                    m_logger.log_message(201,
                                         (short) 2, CSIEventMessages.CSI_OWN_CREDENTIALS_CREATED, security_name);
                }
            }
            
            // Reached when SSO was skipped or returned no handler; these credentials keep the
            // plain password and carry no handler.
            if(returnValue != AuthenticationStatus.SecAuthSuccess) {
                internal_creds = new CSICredentialsImpl(
                    security_name,                       // authentication_data
                    gssup_data.password,                 // password
                    gssup_data.domain,                   // domain
                    InvocationCredentialsType.SecOwnCredentials,
                    AuthenticationStatus.SecAuthSuccess,
                    CSICredentialsType.GSSUPCredentials,
                    null
                    );

                m_logger.log_message(201,
                                     (short) 2, CSIEventMessages.CSI_OWN_CREDENTIALS_CREATED, security_name);
                returnValue = AuthenticationStatus.SecAuthSuccess;
            }

            // The holder is set only when extraction produced non-null data; otherwise it is left
            // unset and failure is returned.
            creds_holder.value = internal_creds;
        }

        return returnValue;

    }

    // Member variables
    private EventLogger m_logger = null;

    /**
     * Method 6 is the only value listed, matching the single case handled in authenticate.
     */
    private static final int[] SUPPORTED_CSI_MECHANISM_AUTHEN_METHODS =
        {
            6
        };


    private ORB m_orb = null;
    /**
     * Stays null until the first successful lookup in load_csi_creds.
     */
    private CorbaSSO_GSSUP_Manager  m_sso_gssup_manager = null;
}
