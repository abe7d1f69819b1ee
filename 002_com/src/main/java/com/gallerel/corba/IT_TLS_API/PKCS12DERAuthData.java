/*
 * Struct that pairs a password string with a raw byte array; the constructor stores the array
 * reference as given.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS12DERAuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String password;
	public byte cert_chain[];

	public PKCS12DERAuthData()
	{
	}

	public PKCS12DERAuthData(String password, byte[] cert_chain)
	{
		this.password = password;
		this.cert_chain = cert_chain;
	}
}
