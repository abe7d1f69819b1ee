/*
 * Carries a CSICredentials array as an out or inout parameter, passing all streaming and its
 * TypeCode to CSICredentialsListHelper.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSICredentialsList"
 */
public final class CSICredentialsListHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until a constructor, _read or the caller sets it; _write with a null value fails inside
	 * the helper.
	 */
	public CSICredentials[] value;
	public CSICredentialsListHolder ()
	{
	}
	public CSICredentialsListHolder (CSICredentials[] value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CSICredentialsListHelper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSICredentialsListHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSICredentialsListHelper.write(out, value);
	}
}
