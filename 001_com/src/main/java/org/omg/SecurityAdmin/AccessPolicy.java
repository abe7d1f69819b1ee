/*
 * Combines access policy operations with the standard CORBA Policy contract.
 */
package org.omg.SecurityAdmin;

public interface AccessPolicy
    extends AccessPolicyOperations, org.omg.CORBA.Policy {
}
