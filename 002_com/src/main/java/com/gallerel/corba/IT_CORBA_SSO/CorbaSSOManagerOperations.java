package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Declares one call that returns a generic CORBA object reference.
 */
public interface CorbaSSOManagerOperations
{

        org.omg.CORBA.Object get_sso_service ();

} // interface CorbaSSOManagerOperations
