/*
 * Marshals the one-field NextIdInfo struct, whose id travels as a CORBA longlong, to streams and
 * Any values, and supplies its struct TypeCode. The TypeCode is built on the first type() call
 * that finds the cache empty, and the static field serves later calls.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class NextIdInfoHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode is equal to this struct's is read; any other type throws
		// BAD_TYPECODE.
		if (any.type().equal(type()))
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
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
			// tk_longlong matches the Java long field, so the full 64-bit range survives a round
			// trip.
			org.omg.CORBA.TypeCode ___id = (org.omg.CORBA.ORB.init()).get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
			_members[0] = new org.omg.CORBA.StructMember("id", ___id, null);
			_type = (org.omg.CORBA.ORB.init()).create_struct_tc(id(), "NextIdInfo", _members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/NextIdInfo:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo read(org.omg.CORBA.portable.InputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo _value = new com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo();
		_value.id = _stream.read_longlong();
		return _value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.NextIdInfo value)
	{
		// Exactly one 64-bit value is written; value must not be null.
		_stream.write_longlong(value.id);
	}

}
