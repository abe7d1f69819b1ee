/*
 * Carries a CSICurrent reference as an out or inout parameter; _read and _write always throw
 * MARSHAL, because the helper does not stream this type.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of type "CSICurrent"
 */
public final class CSICurrentHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Assigned through the constructor or directly; only _type() succeeds on the holder.
	 */
	public CSICurrent value;
	public CSICurrentHolder ()
	{
	}
	public CSICurrentHolder (CSICurrent value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_CSI.CSICurrentHelper.read(in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_CSI.CSICurrentHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_CSI.CSICurrentHelper.write(out, value);
	}
}
