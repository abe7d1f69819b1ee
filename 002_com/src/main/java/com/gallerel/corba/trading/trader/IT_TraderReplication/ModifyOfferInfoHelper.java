/*
 * Converts ModifyOfferInfo values to and from CORBA streams and Any values, and describes their
 * wire layout as a struct TypeCode. read and write handle the four fields in one fixed order.
 * insert and extract reuse that order after setting or checking the Any's TypeCode. The TypeCode
 * is built lazily and kept in a static field shared by every caller.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class ModifyOfferInfoHelper
{
	/**
	 * Cached struct TypeCode; it stays null until a type() call finds it null and builds it.
	 */
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo extract(org.omg.CORBA.Any any)
	{
		// equal demands an exact match with this struct's TypeCode, so any other type raises
		// BAD_TYPECODE before any bytes are read.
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
			// Member order here must match the order used by read and write: timestamp as 64-bit
			// longlong, replica_id as 32-bit long, id as string, props as the property sequence.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];
			org.omg.CORBA.TypeCode ___timestamp = (org.omg.CORBA.ORB.init()).get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
			_members[0] = new org.omg.CORBA.StructMember("timestamp", ___timestamp, null);
			org.omg.CORBA.TypeCode ___replica_id = (org.omg.CORBA.ORB.init()).get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
			_members[1] = new org.omg.CORBA.StructMember("replica_id", ___replica_id, null);
			org.omg.CORBA.TypeCode ___id = (org.omg.CORBA.ORB.init()).get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			_members[2] = new org.omg.CORBA.StructMember("id", ___id, null);
			org.omg.CORBA.TypeCode ___props = org.omg.CosTrading.PropertySeqHelper.type();
			_members[3] = new org.omg.CORBA.StructMember("props", ___props, null);
			_type = (org.omg.CORBA.ORB.init()).create_struct_tc(id(), "ModifyOfferInfo", _members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/ModifyOfferInfo:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo read(org.omg.CORBA.portable.InputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo _value = new com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo();
		// Fields come off the stream in the order write emits them; swapping any two would
		// misalign every later field.
		_value.timestamp = _stream.read_longlong();
		_value.replica_id = _stream.read_long();
		_value.id = _stream.read_string();
		_value.props = org.omg.CosTrading.PropertySeqHelper.read(_stream);
		return _value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value)
	{
		// value must not be null, because each field is dereferenced directly.
		_stream.write_longlong(value.timestamp);
		_stream.write_long(value.replica_id);
		_stream.write_string(value.id);
		org.omg.CosTrading.PropertySeqHelper.write(_stream, value.props);
	}

}
