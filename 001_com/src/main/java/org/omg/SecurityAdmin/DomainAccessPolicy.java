package org.omg.SecurityAdmin;

/**
 * Extends AccessPolicy with domain access operations, so it is also a CORBA Policy.
 */
public interface DomainAccessPolicy
    extends DomainAccessPolicyOperations, AccessPolicy {
}
