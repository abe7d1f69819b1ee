package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Declares a factory that reports a string and creates a handler for a given target object.
 */
public interface CorbaSSOHandlerFactoryOperations
{

        String sso_manager_initial_refererence ();

        CorbaSSOHandler create_sso_handler (org.omg.CORBA.Object target);

} // interface CorbaSSOHandlerFactoryOperations
