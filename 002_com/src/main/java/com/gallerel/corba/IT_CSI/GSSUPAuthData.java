package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of struct "GSSUPAuthData"
 */
public final class GSSUPAuthData
	implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * A public field holding the password in plain text; nothing here clears it after use.
	 */
	public String password;
	public String domain;
	public GSSUPAuthData ()
	{
	}
	public GSSUPAuthData (
		String password,
		String domain)
	{
		this.password = password;
		this.domain = domain;
	}
}
