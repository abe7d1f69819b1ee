/*
 * CORBA Policy marker interface that adds no operations of its own.
 */
package com.gallerel.corba.IT_CORBA;

public interface OneShotTransportPolicy
	extends org.omg.CORBA.Policy
{
}
