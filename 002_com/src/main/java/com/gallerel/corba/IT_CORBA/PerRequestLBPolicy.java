/*
 * CORBA Policy whose value() reports a single boolean setting.
 */
package com.gallerel.corba.IT_CORBA;

public interface PerRequestLBPolicy
	extends org.omg.CORBA.Policy
{
	boolean value();
}
