/*
 * Marshals ChannelIDSeq, an unbounded sequence of ChannelID values stored as int[], through Any
 * values and CDR streams. Its TypeCode nests ChannelIDHelper's alias inside a sequence TypeCode,
 * inside a ChannelIDSeq alias, and is built once and cached.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL alias "ChannelIDSeq"
 */

public class ChannelIDSeqHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, int[] s)
	{
		any.type(ChannelIDSeqHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		ChannelIDSeqHelper.write(_stream,s);
	}
	public static int[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return ChannelIDSeqHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tc_td_seq_1 = ChannelIDHelper.type();
			// The bound argument 0 means there is no maximum length.
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
			_type = _orb().create_alias_tc(id(), "ChannelIDSeq", _tc_td_0);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ChannelIDSeq:1.0";
	}
	public static int[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		int r[];
		// The ulong count comes before the elements; an array of exactly that size is allocated
		// and filled in one bulk read.
		int _l_seq0 = _stream.read_ulong();
		r = new int[_l_seq0];
		_stream.read_long_array(r,0,_l_seq0);
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, int[] s)
	{
		// For {3} this writes ulong 1, then long 3.
		_stream.write_ulong(s.length);
		_stream.write_long_array(s,0,s.length);
	}
}
