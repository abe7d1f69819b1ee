package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLS"
 */

public interface TLS
	extends org.omg.CORBA.Object
{
	/**
	 * The only operation: returns a MechanismPolicy for the given invocation_options.
	 */
	org.omg.SecurityLevel2.MechanismPolicy create_mechanism_policy(final int[] invocation_options)
	
;
}
