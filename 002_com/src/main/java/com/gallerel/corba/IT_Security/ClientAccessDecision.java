package com.gallerel.corba.IT_Security;

/**
 * Local interface ClientAccessDecision: decides whether an authenticated principal may perform an
 * action on a target in a domain.
 */
public interface ClientAccessDecision extends org.omg.CORBA.Object
{
    /**
     * Returns true when the action is allowed. It may instead throw SecAuthorizationException.
     */
    public boolean decision_allowed(SecAuthenticatedPrincipal requesting_user, String target, String domain, com.gallerel.corba.IT_SecurityXtras.Action action)
        throws SecAuthorizationException;
} // interface ClientAccessDecision
