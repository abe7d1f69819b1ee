package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_SERVER_AS_POLICY"
 */
public interface                    CSI_SERVER_AS_POLICY
{
	/**
	 * One above CSI_POLICY_BASE.
	 */
	public final static int value = 1230266189;
}
