/*
 * Carries a CSIReceivedCredentials reference as an out or inout parameter; _read and _write always
 * throw MARSHAL, because the helper refuses to stream this type.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSIReceivedCredentials"
 */
public final class CSIReceivedCredentialsHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Assigned through the constructor or directly; only _type() can be called on the holder
	 * without an exception.
	 */
	public CSIReceivedCredentials value;
	public CSIReceivedCredentialsHolder ()
	{
	}
	public CSIReceivedCredentialsHolder (CSIReceivedCredentials value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CSIReceivedCredentialsHelper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSIReceivedCredentialsHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSIReceivedCredentialsHelper.write(out, value);
	}
}
