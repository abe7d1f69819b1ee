/*
 * Holds one PKCS12FileAuthData for use as a Streamable; reading, writing and the TypeCode all come
 * from PKCS12FileAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PKCS12FileAuthDataHolder implements org.omg.CORBA.portable.Streamable
{
	public PKCS12FileAuthData value;

	public PKCS12FileAuthDataHolder()
	{
	}

	public PKCS12FileAuthDataHolder(PKCS12FileAuthData v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Replaces any earlier value with a new instance.
		value = PKCS12FileAuthDataHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PKCS12FileAuthDataHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return PKCS12FileAuthDataHelper.type();
	}

}
