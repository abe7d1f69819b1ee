/*
 * Marshals arrays of ModifyOfferInfo as a length-prefixed sequence, using ModifyOfferInfoHelper
 * for each element. type() wraps the element TypeCode in an unbounded sequence and then in an
 * alias, and caches the result. insert and extract pair that TypeCode with read and write.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class ModifyOfferSeqHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[] value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[] extract(org.omg.CORBA.Any any)
	{
		// equivalent looks through aliases, so the check accepts an Any typed either as this alias
		// or as the bare sequence of the same element type.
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
			org.omg.CORBA.TypeCode _tmp = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.type();
			// A bound of 0 makes the sequence unbounded.
			_tmp = (org.omg.CORBA.ORB.init()).create_sequence_tc(0, _tmp);
			_type = (org.omg.CORBA.ORB.init()).create_alias_tc("IDL:iona.com/IT_TraderReplication/ModifyOfferSeq:1.0", "ModifyOfferSeq", _tmp);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/ModifyOfferSeq:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[] _value;
		// The unsigned length prefix fixes the array size. For example, a prefix of 3 yields a
		// three-slot array filled by three element reads, and a prefix of 0 yields an empty array.
		int _len0 = _stream.read_ulong();
		_value = new com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[_len0];
		try
		{
			type().content_type();
			for (int _i0 = 0; _i0 < _len0; _i0++)
			{
				_value[_i0] = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.read(_stream);
			}

		} catch (org.omg.CORBA.TypeCodePackage.BadKind _ex)
		{
		}
		return _value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo[] value)
	{
		// value must be non-null; its length goes first so that read can size the array before the
		// elements arrive.
		_stream.write_ulong(value.length);
		for (int _i0 = 0; _i0 < value.length; _i0++)
		{
			com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.write(_stream, value[_i0]);
		}

	}

}
