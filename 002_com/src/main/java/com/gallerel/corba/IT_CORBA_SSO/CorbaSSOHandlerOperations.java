package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Declares one call that turns a target object into a string token or throws
 * SSOTokenCreationException.
 */
public interface CorbaSSOHandlerOperations
{

        String create_token (org.omg.CORBA.Object target)
	throws SSOTokenCreationException;

} // interface CorbaSSOHandlerOperations
