package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthDataHelper;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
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
 * This class is an implmentation of the <code>PrincipalAuthenticator</code>
 * interface. It handles <code>authenticate</code> calls for the SSOTLS
 * mechanism authentication method, creating credentials from the SSO
 * handler in the authentication data.
 * 
 */
public class SSOTLSPA extends LocalObject implements PrincipalAuthenticator 
{
    // Private types
    //______________________________________________

	private static final int[] SUPPORTED_SSOTLS_MECHANISM_AUTHEN_METHODS = { 100 };

    // Private members
    //______________________________________________

	private EventLogger	m_logger; 
	private ORB	m_orb; 

    // Public methods
    //______________________________________________

    public SSOTLSPA( 
			ORB orb,
			EventLogger logger 
			)
    {
		m_orb = orb;
		m_logger = logger;
    }

    public int[] get_supported_authen_methods(
			String mechanism
			) 
	{
		// Every mechanism string gets the same list; the mechanism argument is ignored.
		return SUPPORTED_SSOTLS_MECHANISM_AUTHEN_METHODS;
    }
        

    public org.omg.Security.AuthenticationStatus 	authenticate(
        int 							method,
        String 							mechanism,
        String 							security_name,
        Any 							auth_data,
        org.omg.Security.SecAttribute[]	privileges,
        CredentialsHolder 				creds,
        AnyHolder 						continuation_data, // not used
        AnyHolder 						auth_specific_data  // not used
	) 
	{
        AuthenticationStatus auth_status;
        try {
            switch( method ) {
				case 100: // SSOTLS mechanism
					// Fails with an exception if auth_data does not hold this type; the catch
					// below turns that into SecAuthFailure.
					CorbaSSOHandler handler = GSSUP_SSOAuthDataHelper.extract( auth_data ).sso_handler;

					Credentials sso_credentials 
						= new CSICredentialsImpl( 
								null, // SSOTLS creds need no GSSExportedName
								null, // SSOTLS creds need no GSSName
								"",   // SSOTLS creds need no mech OID as service specific
								InvocationCredentialsType.SecOwnCredentials,
								AuthenticationStatus.SecAuthSuccess, 
								CSICredentialsType.GSSUPCredentials, // SSOTLS is masquerading as GSSUP here
								handler );

					// creds is written only on success; on failure its previous value is left as
					// it was.
					creds.value = sso_credentials;
					auth_status = AuthenticationStatus.SecAuthSuccess;
					break;

                default:
	                // An unsupported method returns at once without touching creds.
	                return AuthenticationStatus.SecAuthFailure;
            }

        } catch ( Exception e ) {
            auth_status = AuthenticationStatus.SecAuthFailure;
        }

        return auth_status;
    }
    
    public org.omg.Security.AuthenticationStatus	continue_authentication(
        Any 					response_data,
        Credentials 			creds,
        AnyHolder 				continuation_data,  // not used
        AnyHolder 				auth_specific_data  // not used
	)
    {
		// Only single-step authentication is supported, so any continuation call fails.
		throw new NO_IMPLEMENT();
    }
	
}
