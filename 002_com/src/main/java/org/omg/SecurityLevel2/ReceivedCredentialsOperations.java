package org.omg.SecurityLevel2;

import org.omg.Security.DelegationMode;
import org.omg.Security.DelegationState;

/**
 * Operations of the IDL interface ReceivedCredentials, as the stub and skeleton carry them.
 */
public interface ReceivedCredentialsOperations extends CredentialsOperations {
  Credentials accepting_credentials();

  /**
   * Declared here and in TargetCredentialsOperations separately; neither inherits it from
   * CredentialsOperations.
   */
  short association_options_used();

  DelegationState delegation_state();

  DelegationMode delegation_mode();
}
