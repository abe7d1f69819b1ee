/*
 * Carries a CSICurrent2 reference as an out or inout parameter; because the helper cannot marshal
 * this type, _read and _write always throw MARSHAL.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSICurrent2"
 */
public final class CSICurrent2Holder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Set through the constructor or directly; only _type() works on it without an exception.
	 */
	public CSICurrent2 value;
	public CSICurrent2Holder ()
	{
	}
	public CSICurrent2Holder (CSICurrent2 value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CSICurrent2Helper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSICurrent2Helper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSICurrent2Helper.write(out, value);
	}
}
