/*
 * Streamable wrapper for one PKCS11AuthData; each of its three methods delegates to
 * PKCS11AuthDataHelper, so the wire layout is defined there alone.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS11AuthDataHolder implements org.omg.CORBA.portable.Streamable
{
	public PKCS11AuthData value;

	public PKCS11AuthDataHolder()
	{
	}

	public PKCS11AuthDataHolder(PKCS11AuthData v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PKCS11AuthDataHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PKCS11AuthDataHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return PKCS11AuthDataHelper.type();
	}

}
