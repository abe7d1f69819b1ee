package org.omg.SecurityAdmin;

/**
 * Operations of the IDL interface SecureInvocationPolicy, as the stub and skeleton carry them.
 */
public interface SecureInvocationPolicyOperations extends org.omg.CORBA.PolicyOperations {
  /**
   * Implementations also supply PolicyOperations' policy_type, copy and destroy.
   */
  void set_association_options(String target_id, org.omg.Security.RequiresSupports client_target_requires, org.omg.Security.CommunicationDirection data_direction, short options);

  /**
   * Takes the same three keys as the setter, without options.
   */
  short get_association_options(String target_id, org.omg.Security.RequiresSupports client_target_requires, org.omg.Security.CommunicationDirection data_direction);
}
