package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_CLIENT_SAS_POLICY"
 */
public interface                    CSI_CLIENT_SAS_POLICY
{
	/**
	 * Two above CSI_POLICY_BASE.
	 */
	public final static int value = 1230266190;
}
