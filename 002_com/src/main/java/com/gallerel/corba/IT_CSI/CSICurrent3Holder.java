/*
 * Carries a CSICurrent3 reference as an out or inout parameter; _read and _write always throw
 * MARSHAL, since the helper does not stream this type.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSICurrent3"
 */
public final class CSICurrent3Holder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Assigned through the constructor or directly; only _type() can be used on the holder without
	 * an exception.
	 */
	public CSICurrent3 value;
	public CSICurrent3Holder ()
	{
	}
	public CSICurrent3Holder (CSICurrent3 value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CSICurrent3Helper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSICurrent3Helper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSICurrent3Helper.write(out, value);
	}
}
