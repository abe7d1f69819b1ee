package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.Security.MechandOptions;

/**
 * Operations of the IDL interface SecurityManager, as the stub and skeleton carry them.
 */
public interface SecurityManagerOperations {
  MechandOptions[] supported_mechanisms();

  Credentials[] own_credentials();

  RequiredRights required_rights_object();

  PrincipalAuthenticator principal_authenticator();

  AccessDecision access_decision();

  AuditDecision audit_decision();

  TargetCredentials get_target_credentials(org.omg.CORBA.Object obj);

  void remove_own_credentials(Credentials creds);

  /**
   * policy_type is an int, matching the unsigned long PolicyType of CORBA policies.
   */
  Policy get_security_policy(int policy_type);
}
