/*
 * Wraps an int[] of ChannelID values for out or inout parameters, using ChannelIDSeqHelper for
 * reading, writing and the TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL alias "ChannelIDSeq"
 */
public final class ChannelIDSeqHolder    implements org.omg.CORBA.portable.Streamable
{
	public int[] value;

	public ChannelIDSeqHolder()
	{
	}
	public ChannelIDSeqHolder (int[] initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Reading puts in a new array, so any references to the old one still see the old data.
		value = ChannelIDSeqHelper.read(i);
	}
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		ChannelIDSeqHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ChannelIDSeqHelper.type();
	}
}
