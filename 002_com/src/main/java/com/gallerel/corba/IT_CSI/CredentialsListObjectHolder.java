/*
 * Carries a CredentialsListObject reference as an out or inout parameter; _read and _write always
 * throw MARSHAL, since the helper does not stream this type.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CredentialsListObject"
 */
public final class CredentialsListObjectHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Assigned through the constructor or directly; only _type() can be called on the holder
	 * without an exception.
	 */
	public CredentialsListObject value;
	public CredentialsListObjectHolder ()
	{
	}
	public CredentialsListObjectHolder (CredentialsListObject value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CredentialsListObjectHelper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CredentialsListObjectHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CredentialsListObjectHelper.write(out, value);
	}
}
