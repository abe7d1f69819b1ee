package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_POLICY_BASE"
 */
public interface                    CSI_POLICY_BASE
{
	/**
	 * The base value of the block; the AS and SAS policy values follow it in order.
	 */
	public final static int value = 1230266188;
}
