/*
 * Exposes an int constant as value, equal to FPS_POLICY_BASE.value.
 */
package com.gallerel.corba.IT_FPS;

public interface INTERDICTION_POLICY_ID
{

	public final static int value = (int) (1230266217L);
}
