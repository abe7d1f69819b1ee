/*
 * Marshals ProxyIDSeq, an unbounded sequence of ProxyID, as a Java int array written as a length
 * prefix followed by the elements. Its TypeCode is built once as an alias over a sequence of the
 * ProxyID alias.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyIDSeqHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static int[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxyIDSeq:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, int[] val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	public static int[] read(org.omg.CORBA.portable.InputStream in)
	{
		int[] value;
		// The prefix sets the array size, so a prefix of 3 reads three longs; a prefix above
		// Integer.MAX_VALUE comes back negative, and the allocation then throws.
		int _l_seq0 = in.read_ulong();
		value = new int[_l_seq0];
		in.read_long_array(value, 0, _l_seq0);
		return value;
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.TypeCode _tc_td_seq_1 = org.omg.CosNotifyChannelAdmin.ProxyIDHelper.type();
			// Bound 0 makes the sequence unbounded; the element TypeCode is the ProxyID alias, not
			// bare long.
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:omg.org/CosNotifyChannelAdmin/ProxyIDSeq:1.0", "ProxyIDSeq", _tc_td_0);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, int[] val)
	{
		// An empty array writes only a zero length; a null array throws NullPointerException here.
		out.write_ulong(val.length);
		out.write_long_array(val, 0, val.length);
	}

}
