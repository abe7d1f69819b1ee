/*
 * Policy carrying a single boolean answer from should_lease.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Policy;

public interface LeasingRequiredPolicy
	extends Policy
{
	boolean should_lease();
}
