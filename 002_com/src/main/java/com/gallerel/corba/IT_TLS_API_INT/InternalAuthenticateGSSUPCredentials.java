/*
 * Adds to the GSSUP authenticator a call that takes a username, password and target name, returns
 * a boolean and fills two holder out-parameters.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.IntHolder;

public interface InternalAuthenticateGSSUPCredentials extends com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials
{
	boolean security_service_authenticate(String username, String password, String target_name, SecurityServiceCredentialsInfoHolder credential_info, IntHolder preserve_original_method_failure, boolean authorize_only);
}
