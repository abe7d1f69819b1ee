/*
 * Holds a Provider reference for out and inout parameters, marshalling it through ProviderHelper,
 * whose read narrows the incoming reference.
 */
package com.gallerel.corba.IT_TypeInfo;

/**
 * Generated from IDL interface "Provider"
 */

public final class ProviderHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until assigned; _read replaces it with the narrowed reference, which may itself be
	 * null.
	 */
	public com.gallerel.corba.IT_TypeInfo.Provider value;

	public ProviderHolder ()
	{
	}

	public ProviderHolder (final com.gallerel.corba.IT_TypeInfo.Provider _value)
	{
		value = _value;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TypeInfo.ProviderHelper.read ( in );
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_TypeInfo.ProviderHelper.write ( out, value );
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TypeInfo.ProviderHelper.type ();
	}
}
