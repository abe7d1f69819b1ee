package org.omg.SecurityLevel2;

/**
 * Operations of the IDL interface TargetCredentials, as the stub and skeleton carry them.
 */
public interface TargetCredentialsOperations extends CredentialsOperations {
  /**
   * This has the same name and type as in ReceivedCredentialsOperations; neither interface extends
   * the other.
   */
  short association_options_used();

  Credentials initiating_credentials();
}
