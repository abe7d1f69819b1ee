/*
 * Streamable holder for one PKCS12DERAuthData. _read builds a new struct from the stream, _write
 * sends value, and _type returns the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS12DERAuthDataHolder implements org.omg.CORBA.portable.Streamable
{
	public PKCS12DERAuthData value;

	public PKCS12DERAuthDataHolder()
	{
	}

	public PKCS12DERAuthDataHolder(PKCS12DERAuthData v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PKCS12DERAuthDataHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PKCS12DERAuthDataHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return PKCS12DERAuthDataHelper.type();
	}

}
