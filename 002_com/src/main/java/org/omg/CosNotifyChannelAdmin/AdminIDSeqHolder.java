/*
 * Wraps an int[] so it can be passed as an out or inout argument, with reading, writing and the
 * TypeCode all handled by AdminIDSeqHelper.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL alias "AdminIDSeq"
 */
public final class AdminIDSeqHolder    implements org.omg.CORBA.portable.Streamable
{
	public int[] value;

	public AdminIDSeqHolder()
	{
	}
	public AdminIDSeqHolder (int[] initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces value with a new array rather than filling the old one.
		value = AdminIDSeqHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		AdminIDSeqHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AdminIDSeqHelper.type();
	}
}
