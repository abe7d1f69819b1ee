/*
 * Three-string struct in field order provider, slot, pin, which the helper follows on the wire.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS11AuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String provider;
	public String slot;
	public String pin;

	public PKCS11AuthData()
	{
	}

	public PKCS11AuthData(String provider, String slot, String pin)
	{
		this.provider = provider;
		this.slot = slot;
		this.pin = pin;
	}
}
