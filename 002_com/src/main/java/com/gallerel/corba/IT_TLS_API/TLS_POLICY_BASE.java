package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of constant "TLS_POLICY_BASE"
 */

public interface TLS_POLICY_BASE
{
	/**
	 * Base for the policy type numbers; the other constants sit at offsets 0 to 5 and 64.
	 */
	int value = 1230266182;
}
