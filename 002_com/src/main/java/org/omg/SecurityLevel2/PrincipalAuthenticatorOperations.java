package org.omg.SecurityLevel2;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;

/**
 * Operations of the IDL interface PrincipalAuthenticator, as the stub and skeleton carry them.
 */
public interface PrincipalAuthenticatorOperations {
  int[] get_supported_authen_methods(String mechanism);

  /**
   * creds, continuationData and authSpecificData are out parameters; their results come back
   * through the holders.
   */
  AuthenticationStatus authenticate(int method, String mechanism, String securityName, Any authData, SecAttribute[] privileges, CredentialsHolder creds, AnyHolder continuationData, AnyHolder authSpecificData);

  /**
   * Here creds is passed in directly, not through a holder.
   */
  AuthenticationStatus continue_authentication(Any responseData, Credentials creds, AnyHolder continuationData, AnyHolder authSpecificData);
}
