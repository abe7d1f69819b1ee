/*
 * Wraps one KeyStoreAuthData in a Streamable so it can serve as an out or inout parameter, and
 * each method defers to KeyStoreAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

public final class KeyStoreAuthDataHolder implements org.omg.CORBA.portable.Streamable
{
	public KeyStoreAuthData value;

	public KeyStoreAuthDataHolder()
	{
	}

	public KeyStoreAuthDataHolder(KeyStoreAuthData v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value with a newly built struct.
		value = KeyStoreAuthDataHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		KeyStoreAuthDataHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return KeyStoreAuthDataHelper.type();
	}

}
