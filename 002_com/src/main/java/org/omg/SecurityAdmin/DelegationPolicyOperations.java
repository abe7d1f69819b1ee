package org.omg.SecurityAdmin;

import org.omg.Security.DelegationMode;

/**
 * Operations of the IDL interface DelegationPolicy, as the stub and skeleton carry them.
 */
public interface DelegationPolicyOperations extends org.omg.CORBA.PolicyOperations {
  /**
   * Implementations also supply PolicyOperations' policy_type, copy and destroy.
   */
  void set_delegation_mode(String event_category, DelegationMode mode);

  DelegationMode get_delegation_mode(String event_category);
}
