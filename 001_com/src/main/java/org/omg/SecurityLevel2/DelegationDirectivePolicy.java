/*
 * Policy type combining CORBA Policy with the DelegationDirectivePolicyOperations methods.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;

public interface DelegationDirectivePolicy extends DelegationDirectivePolicyOperations, Policy {

}
