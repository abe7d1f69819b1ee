/*
 * Declares a CORBA object interface for an authentication method. It offers accessors for its
 * mechanism and method identifiers, and a configuration-based authenticate call that returns the
 * local AuthStatus enum. It also offers authenticate and continue_authentication calls that return
 * the standard Security AuthenticationStatus. Holder and AnyHolder parameters let an
 * implementation pass credentials and extra data back to the caller.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface AuthMethodObject extends org.omg.CORBA.Object
{

    public String mechanism_nc();
    public int auth_method();
    public String auth_method_string_nc();
    public AuthStatus authenticate_from_config( org.omg.SecurityLevel2.CredentialsHolder creds);
    public org.omg.Security.AuthenticationStatus authenticate(String auth_state,
					 org.omg.CORBA.Any continuation_data,
					 org.omg.Security.SecAttribute[] privileges,
					 org.omg.SecurityLevel2.CredentialsHolder requester_credentials,
					 org.omg.CORBA.AnyHolder responder_credentials,
					 org.omg.CORBA.AnyHolder auth_specific_data);

    public org.omg.Security.AuthenticationStatus continue_authentication( org.omg.CORBA.Any response_data,
				                     org.omg.SecurityLevel2.Credentials creds,
				                     org.omg.CORBA.AnyHolder responder_creds,
				                     org.omg.CORBA.AnyHolder auth_specific_data);

}
