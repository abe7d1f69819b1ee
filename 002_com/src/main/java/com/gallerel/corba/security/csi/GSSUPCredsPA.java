/*
 * Principal authenticator that turns GSSUP authentication data into own credentials for the CSI
 * layer. authenticate accepts only method 6, the one value get_supported_authen_methods reports.
 * It hands the data to load_csi_creds, which extracts the username, password and domain. A
 * configuration flag, read on each call, decides whether the credentials carry an SSO handler
 * factory instead of the password. The configuration object is resolved from the ORB once, in the
 * constructor, and reused after that.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSO_GSSUP_Manager;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.GSSUPAuthData;
import com.gallerel.corba.IT_CSI.GSSUPAuthDataHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.atli_protocol.EventLogger;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

public class GSSUPCredsPA extends LocalObject implements PrincipalAuthenticator
{
    private EventLogger m_logger;
    // GSSUP authentication method
    private static final int [] SUPPORTED_CSI_MECHANISM_AUTHEN_METHODS =
        { 6 };
    private ORB     m_orb;
    private CorbaSSO_GSSUP_Manager m_sso_gssup_manager;
    private Configuration m_config;

    public
    GSSUPCredsPA (ORB orb, EventLogger logger )
    {
        m_orb     = orb;
        m_logger  = logger;
        // Resolving here means a missing IT_Configuration reference makes construction fail with
        // INITIALIZE, rather than a later authentication.
        m_config = get_config();
    }
    

    public int[] get_supported_authen_methods(String mech_type)
    {
        // The same static array is returned whatever mechanism is named, so every caller receives
        // the one shared instance.
        return SUPPORTED_CSI_MECHANISM_AUTHEN_METHODS;
    }

    public AuthenticationStatus authenticate(int method,
            String mechanism,
            String security_name,
            Any auth_data,
            SecAttribute[] privileges,
            CredentialsHolder creds,
            AnyHolder continuation_data,
            AnyHolder auth_specific_data){
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
        // Any method other than 6 returns SecAuthFailure without reading the authentication data.
        switch (method)
        {
            case 6:
               status = load_csi_creds(auth_data, security_name, creds, mechanism);
               break;
            default:
               status = AuthenticationStatus.SecAuthFailure;
               break;
        }

        return status;
    }

    public AuthenticationStatus continue_authentication(
            Any response_data,
            Credentials creds,
            AnyHolder continuation_data,
            AnyHolder auth_specific_data) {
        // Authentication finishes in one step, so every continuation request fails with
        // NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
    }


    /**
     * Loads GSSUP own credentials from the given authentication data.
     * If GSSUP single sign-on is enabled and the security name is not
     * the SSO token, the credentials use an SSO handler factory;
     * otherwise they carry the username and password directly.
     * @param auth_data the GSSUP authentication data.
     * @param security_name the CSI Username.
     * @param creds holder receiving the created credentials.
     * @param mechanism name of the CSI mechanism.
     * @return AuthenticationStatus.SecAuthSuccess if successful   
     */
    private AuthenticationStatus load_csi_creds(
            Any auth_data,
            String security_name,
            CredentialsHolder creds,
            String mechanism)

    {
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;

        GSSUPAuthData gssup_auth_data = null;
        try
        {
            // Any exception from extraction returns SecAuthFailure at once and leaves creds unset.
            // A null result also falls through to failure.
            gssup_auth_data = GSSUPAuthDataHelper.extract (auth_data);
        }
        catch (Exception ex)
        {
            return status;
        }

        if (gssup_auth_data != null)
        {
            BooleanHolder enable_sso = new BooleanHolder();

            try
            {
                // When get_boolean reports false, the flag is forced off. An exception is ignored
                // and leaves the holder at its default of false, so SSO stays disabled.
                if (!m_config.get_boolean("plugins:gsp:enable_gssup_sso", enable_sso))
                {
                    enable_sso.value = false;
                }
            }
            catch ( Exception ex )
            {
                // Ignore this.
            }

            //Create a sso gssup handler factory.
            if ( !"_SSO_TOKEN_".equals(security_name) && enable_sso.value )
            {
                // The SSO path gives the password to the handler factory and builds credentials
                // with a null password. A security name of _SSO_TOKEN_ always takes the password
                // path, even with SSO enabled.
                CorbaSSOHandlerFactory sso_factory =
                    new SSOGSSUPHandlerFactoryImpl(security_name, gssup_auth_data.password, gssup_auth_data.domain);

                if ( sso_factory != null )
                {
                    CSICredentialsImpl cred = new CSICredentialsImpl(
                            security_name, null, gssup_auth_data.domain,
                            sso_factory, null,
                            InvocationCredentialsType.SecOwnCredentials,
                            CSICredentialsType.GSSUPCredentials);
                    creds.value = cred;
                    status = AuthenticationStatus.SecAuthSuccess;

                    // Both paths log the same credentials-created event with the security name, so
                    // the log does not show which path was taken.
                    m_logger.log_message(201,
                            (short) 2,
                            CSIEventMessages.CSI_OWN_CREDENTIALS_CREATED,
                            security_name);
                }
            }

            // non-sso username password
            if (status != AuthenticationStatus.SecAuthSuccess)
            {
                // Reached when SSO is off, when the name is _SSO_TOKEN_, or when the SSO branch
                // did not set success. These credentials carry the password directly.
                CSICredentialsImpl cred = new CSICredentialsImpl(
                        security_name, gssup_auth_data.password, gssup_auth_data.domain,
                        null, null,
                        InvocationCredentialsType.SecOwnCredentials,
                        CSICredentialsType.GSSUPCredentials);
                creds.value = cred;

                m_logger.log_message(201,
                        (short) 2,
                        CSIEventMessages.CSI_OWN_CREDENTIALS_CREATED,
                        security_name);
                status = AuthenticationStatus.SecAuthSuccess;
            }
        }

        return status;
    }


    private Configuration
    get_config()
    {
        // The constructor's call fills the cache, and later calls return the cached object without
        // another lookup.
        if (m_config != null)
            return m_config;

        try
        {
            m_config =
                (Configuration)m_orb.resolve_initial_references("IT_Configuration");
        }
        catch(InvalidName name)
        {
            throw new INITIALIZE(name.getMessage(),
            1230242560,
            CompletionStatus.COMPLETED_NO);
        }

        return m_config;
    }

}
