/*
 * Marshals a sequence of octets as a Java byte array, writing a ulong length followed by the raw
 * bytes and reading them back the same way, either directly on a stream or wrapped in an Any. The
 * sequence type code is built on first use and cached in a static field, and the Any paths use it
 * to tag and check values.
 */
package com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage;

public class request_id_stemHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public request_id_stemHelper()
	{
	}
	public static void insert(org.omg.CORBA.Any any, byte[] value)
	{
		// Tagging the Any with this type code is what lets extract accept it later, since extract
		// rejects any other type code with BAD_TYPECODE.
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	/**
	 * No equivalent java type; streamable anonymous class found.
	 **/
	public static byte[] extract(org.omg.CORBA.Any any)
	{
		if (any.type().equal(type()))
		{
			return read(any.create_input_stream());
		}
		else
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tc_field_seq_1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
			// A bound of 0 makes the sequence unbounded, so arrays of any length share this one
			// type code.
			org.omg.CORBA.TypeCode _tc_field_0 = _orb().create_sequence_tc(0, _tc_field_seq_1);
			_type = _tc_field_0;
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_Trading/AttributeInfo/request_id_stem:1.0";
	}
	/**
	 * No equivalent java type; streamable anonymous class found.
	 **/
	public static byte[] read(org.omg.CORBA.portable.InputStream _stream)
	{
		// The length prefix sizes the array, so a value written with 3 bytes reads back as a
		// 3-element array and a zero length gives an empty array; a length above Integer.MAX_VALUE
		// arrives negative and the allocation fails.
		int _l_seq0 = _stream.read_ulong();
		byte[] value = new byte[_l_seq0];
		_stream.read_octet_array(value, 0, _l_seq0);
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, byte[] value)
	{
		_stream.write_ulong(value.length);
		_stream.write_octet_array(value, 0, value.length);
	}
}
