/*
 * Two strings, password then filename, in the same layout that the PEM chain file struct uses.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS12FileAuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String password;
	public String filename;

	public PKCS12FileAuthData()
	{
	}

	public PKCS12FileAuthData(String password, String filename)
	{
		this.password = password;
		this.filename = filename;
	}
}
