package com.gallerel.corba.IT_CSI;

import org.omg.SecurityLevel2.Credentials;

/**
 *	Generated from IDL definition of interface "CredentialsListObject"
 */
public interface  CredentialsListObject
	extends org.omg.CORBA.Object
{
	/**
	 * Returns a plain array of SecurityLevel2 credentials.
	 */
	public Credentials[] credentials_list_nc ();
}
