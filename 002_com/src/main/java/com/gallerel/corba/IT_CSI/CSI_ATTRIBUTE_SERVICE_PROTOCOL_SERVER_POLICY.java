package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of const "CSI_ATTRIBUTE_SERVICE_PROTOCOL_SERVER_POLICY"
 */
public interface                    CSI_ATTRIBUTE_SERVICE_PROTOCOL_SERVER_POLICY
{
	/**
	 * This value is one above the client policy value.
	 */
	public final static int value = 1230266264;
}
