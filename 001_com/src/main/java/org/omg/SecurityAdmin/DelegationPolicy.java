/*
 * Combines delegation policy operations with the standard CORBA Policy contract.
 */
package org.omg.SecurityAdmin;

public interface DelegationPolicy
    extends DelegationPolicyOperations, org.omg.CORBA.Policy {
}
