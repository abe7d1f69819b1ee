/*
 * Two-string struct, password then filename; the no-argument constructor leaves both null for the
 * helper's read to fill.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PEMCertChainFileAuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String password;
	public String filename;

	public PEMCertChainFileAuthData()
	{
	}

	public PEMCertChainFileAuthData(String password, String filename)
	{
		this.password = password;
		this.filename = filename;
	}
}
