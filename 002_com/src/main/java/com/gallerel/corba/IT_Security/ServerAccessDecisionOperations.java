package com.gallerel.corba.IT_Security;

import com.gallerel.corba.IT_SecurityXtras.Action;
import org.omg.CORBA.StringHolder;

/**
 * Operations of the IDL interface ServerAccessDecision, as the stub and skeleton carry them.
 */
public interface ServerAccessDecisionOperations extends com.gallerel.corba.IT_ISF.ServiceObjectOperations {
  boolean decision_allowed(String securityName, String application, String operation, Action action);

  /**
   * policy_data and policy_type are out parameters filled through their holders; the boolean
   * result is returned alongside them.
   */
  boolean get_acl_policy_data(String principal, String application, String function, String domain, StringHolder policy_data, StringHolder policy_type) throws SecAuthorizationException;
}
