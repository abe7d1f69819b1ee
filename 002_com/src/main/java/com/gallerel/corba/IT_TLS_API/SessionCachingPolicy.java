package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "SessionCachingPolicy"
 */

public interface SessionCachingPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * The only operation this policy adds to org.omg.CORBA.Policy.
	 */
	short cache_mode();
}
