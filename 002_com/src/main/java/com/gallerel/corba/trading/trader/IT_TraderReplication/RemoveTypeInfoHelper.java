/*
 * Marshals the one-field RemoveTypeInfo struct, whose name is sent as a CORBA string, to streams
 * and Any values, and supplies its struct TypeCode. The TypeCode is built on the first type() call
 * that finds the static cache empty and reused afterwards.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class RemoveTypeInfoHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode is equal to this struct's is read; otherwise BAD_TYPECODE is
		// thrown.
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
			// The single member means read and write each handle just one string, in this same
			// position.
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
			org.omg.CORBA.TypeCode ___name = (org.omg.CORBA.ORB.init()).get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			_members[0] = new org.omg.CORBA.StructMember("name", ___name, null);
			_type = (org.omg.CORBA.ORB.init()).create_struct_tc(id(), "RemoveTypeInfo", _members);
		}

		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/RemoveTypeInfo:1.0";
	}

	public static com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo read(org.omg.CORBA.portable.InputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo _value = new com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo();
		_value.name = _stream.read_string();
		return _value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo value)
	{
		// value must not be null, because its name field is dereferenced directly.
		_stream.write_string(value.name);
	}

}
