/*
 * Carries a CSICredentialsType as an out or inout parameter, passing streaming and its TypeCode to
 * CSICredentialsTypeHelper.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSICredentialsType"
 */
public final class CSICredentialsTypeHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until assigned; _write then fails when the helper calls value() on it.
	 */
	public CSICredentialsType value;
	public CSICredentialsTypeHolder ()
	{
	}
	public CSICredentialsTypeHolder (CSICredentialsType value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Any number read is accepted, and one that matches no member becomes IT_ENUM_MAX.
		value = com.gallerel.corba.IT_CSI.CSICredentialsTypeHelper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSICredentialsTypeHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSICredentialsTypeHelper.write(out, value);
	}
}
