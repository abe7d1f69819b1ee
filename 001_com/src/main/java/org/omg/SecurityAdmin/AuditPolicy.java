/*
 * Combines audit policy operations with the standard CORBA Policy contract.
 */
package org.omg.SecurityAdmin;

public interface AuditPolicy
    extends AuditPolicyOperations, org.omg.CORBA.Policy {
}
