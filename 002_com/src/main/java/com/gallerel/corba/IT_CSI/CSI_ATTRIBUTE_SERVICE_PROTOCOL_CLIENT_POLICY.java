package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_ATTRIBUTE_SERVICE_PROTOCOL_CLIENT_POLICY"
 */
public interface                    CSI_ATTRIBUTE_SERVICE_PROTOCOL_CLIENT_POLICY
{
	/**
	 * The attribute service protocol client and server values are adjacent integers.
	 */
	public final static int value = 1230266263;
}
