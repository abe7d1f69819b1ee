package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Marshals arrays of RemoveLinkInfo as a length-prefixed sequence, with RemoveLinkInfoHelper
 * handling each element. type() builds an unbounded sequence of the element TypeCode, wraps it in
 * an alias and caches the result. insert and extract combine that TypeCode with read and write.
 */
public class RemoveLinkSeqHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] extract(org.omg.CORBA.Any any)
	{
		// equivalent resolves aliases, so an Any typed as this alias or as the plain sequence of
		// RemoveLinkInfo passes the check.
		if (any.type().equivalent(type()))
		{
			return read(any.create_input_stream());
		} else
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tmp = com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper.type();
			// Bound 0 gives an unbounded sequence.
			_tmp = (org.omg.CORBA.ORB.init()).create_sequence_tc(0, _tmp);
			_type = (org.omg.CORBA.ORB.init()).create_alias_tc("IDL:iona.com/IT_TraderReplication/RemoveLinkSeq:1.0", "RemoveLinkSeq", _tmp);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/RemoveLinkSeq:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] _value;
		// The length read first decides the array size. For example, 2 produces a two-slot array
		// filled by two element reads, and 0 produces an empty array.
		int _len0 = _stream.read_ulong();
		_value = new com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[_len0];
		try
		{
			type().content_type();
			for (int _i0 = 0; _i0 < _len0; _i0++)
			{
				_value[_i0] = com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper.read(_stream);
			}

		} catch (org.omg.CORBA.TypeCodePackage.BadKind _ex)
		{
		}
		return _value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo[] value)
	{
		// value must be non-null; its length is written ahead of the elements so the reader can
		// allocate the array first.
		_stream.write_ulong(value.length);
		for (int _i0 = 0; _i0 < value.length; _i0++)
		{
			com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper.write(_stream, value[_i0]);
		}

	}

}
