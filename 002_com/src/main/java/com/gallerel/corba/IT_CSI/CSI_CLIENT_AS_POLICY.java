package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_CLIENT_AS_POLICY"
 */
public interface                    CSI_CLIENT_AS_POLICY
{
	/**
	 * Same value as CSI_POLICY_BASE; it is the first in the block of policy values.
	 */
	public final static int value = 1230266188;
}
