/*
 * Exposes an int constant as value; INTERDICTION_POLICY_ID.value holds the same number.
 */
package com.gallerel.corba.IT_FPS;

public interface FPS_POLICY_BASE
{

	public final static int value = (int) (1230266217L);
}
