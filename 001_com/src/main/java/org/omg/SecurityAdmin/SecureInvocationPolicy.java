package org.omg.SecurityAdmin;

/**
 * Combines secure invocation policy operations with the standard CORBA Policy contract.
 */
public interface SecureInvocationPolicy
    extends SecureInvocationPolicyOperations, org.omg.CORBA.Policy {
}
