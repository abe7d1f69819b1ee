package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactory;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthData;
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
 * Principal authenticator for the SSO over TLS mechanism; it accepts a single-sign-on handler
 * factory in place of a password and wraps it in own credentials.
 */
public class SSOTLSPA	extends LocalObject	implements PrincipalAuthenticator
	{
		/**
		 * The only method this authenticator accepts; authenticate() switches on the same literal,
		 * so both must change together.
		 */
		private static final int[] SUPPORTED_SSOTLS_MECHANISM_AUTHEN_METHODS = { 100 };

    private EventLogger		 m_logger = null;
    private ORB						 m_orb = null;

		public SSOTLSPA(ORB orb, EventLogger logger)
			{
				m_orb = orb;
				m_logger = logger;
			}

		/////////////////////////////////////////////////////////////////////////////////////////
		// IMPLEMENTATION OF PrincipalAuthenticator METHODS
		/////////////////////////////////////////////////////////////////////////////////////////

  	/**
		 * Returns all of the authentication methods supported by the authenticator.
		 * @param mechanism - Name of mechanism.
		 */
		public int[] get_supported_authen_methods(String mechanism)
			{
				// The mechanism name is ignored, so every mechanism is reported as supporting
				// method 100.
				return SUPPORTED_SSOTLS_MECHANISM_AUTHEN_METHODS;
			}

		/**
		 * Returns an indication of whether the authentication attempt succeeded or failed.
		 * @param method - Specific authentication method.
		 * @param mechanism - Mechanism used for this authentication.
		 * @param target_name - Invocation target name.
		 * @param auth_data - Authentication data required for authentication.
		 * @param attributes - Privilege attributes associated with successful authentication.
		 * @param creds - Credentials associated with successful authentication.
		 * @param continuation_data - Specifies any authentication data required to continue.
		 * @param auth_specific_data - Any additional mechanism specific data to be sent back to the client.
		 */
    public AuthenticationStatus authenticate(		int						 		method,
		    		    										  		String				 				mechanism,
		    									     								String				 				target_name,
														        				Any				       		auth_data,
																    		SecAttribute[]		 		attributes,
      		  															CredentialsHolder 		creds,
                											        AnyHolder  						continuation_data,
													         				AnyHolder					 		auth_specific_data)
			{
				// Start from failure so that any path not reaching the explicit success return
				// reports failure.
				AuthenticationStatus	auth_status = AuthenticationStatus.SecAuthFailure;
				
				try
					{
		        // Check the authentication method makes sense.
		        switch (method)
		        	{
              case 100 :

                // Throws if auth_data does not hold a GSSUP_SSOAuthData; the catch below turns
                // that into SecAuthFailure.
                GSSUP_SSOAuthData data = GSSUP_SSOAuthDataHelper.extract(auth_data);
                // The handler is read out but not passed to the credentials; only the factory is
                // kept.
                CorbaSSOHandler sso_handler = data.sso_handler;
                CorbaSSOHandlerFactory sso_handler_factory = data.sso_handler_factory;

                						CSICredentialsImpl creds_impl = new CSICredentialsImpl(	null,
										                                                                            null,
                                 		                                            						"", // No access id returned for SSOTLS.
                                    		                                        			sso_handler_factory,
                                        		                                    			null, // Not interested in mechanism.
                                            		                                			InvocationCredentialsType.SecOwnCredentials,
                                                		                            			CSICredentialsType.GSSUPCredentials);
                						// creds is only filled on success; on failure the holder
                						// is left as the caller supplied it.
                						creds.value = creds_impl;
		                				return AuthenticationStatus.SecAuthSuccess;

								default :

                    auth_status = AuthenticationStatus.SecAuthFailure;
                }
						}
					catch (Exception e)
						{
							// Any exception, including a bad Any or a null creds holder, is
							// reported as failure rather than thrown.
							auth_status = AuthenticationStatus.SecAuthFailure;
						}

				return auth_status;
			}

		/**
		 * This method continues a previously started authentication attempt. Not implemented.
  	 * @param continuation_data - Any further authentication data.
  	 * @param previous_creds - Credentials from the previous leg.
  	 * @param continuation_data2 - Supplies any further continuation data.
  	 * @param additional_data - Any other mechanism specific data to be returned to the client.
		 */
		public AuthenticationStatus continue_authentication(	Any										continuation_data,
		                                								 					Credentials						previous_creds,
		                                								 					AnyHolder							continuation_data2,
		                                						 					AnyHolder  						additional_data)
			{
        // Authentication here is single-step, so a continuation call always raises NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
			}

	} /* class SSOTLSPA */
