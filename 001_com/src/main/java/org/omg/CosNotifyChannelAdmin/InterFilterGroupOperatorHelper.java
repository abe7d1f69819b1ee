/*
 * Marshals InterFilterGroupOperator values: write sends the ordinal as an unsigned long, read maps
 * it back through from_int, and insert and extract carry the value inside an Any checked against
 * an enum TypeCode built on first use.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterFilterGroupOperatorHelper
{

	private static TypeCode _type;

	public InterFilterGroupOperatorHelper()
	{
	}

	public static ORB _orb()
	{
		// ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
		// factory.
		return ORB.init();
	}

	public static void insert(Any that,
														InterFilterGroupOperator value)
	{
		that.type(type());
		OutputStream o = that.create_output_stream();
		write (o, value);
	}
	public static InterFilterGroupOperator extract(Any that)
	{
		InterFilterGroupOperator result;
		InputStream is;
		// Only an Any whose TypeCode equals this enum's is read; anything else raises
		// BAD_TYPECODE.
		if (that.type().equal(type()))
		{
			is = that.create_input_stream();
			result = read(is);
		}
		else
		{
			throw new BAD_TYPECODE("Error inserting/extracting "+
														 "value from typecode.");
		}
		return result;
	}

	
	public static TypeCode type()
	{
		// Built once; member names are listed in ordinal order, so index 0 is AND_OP and 1 is
		// OR_OP, matching the numbers write sends.
		if (_type == null)
		{
			String[] _e = new String[2];
			_e[0] = "AND_OP";
			_e[1] = "OR_OP";
			_type = _orb().create_enum_tc(id(), "InterFilterGroupOperator", _e);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/InterFilterGroupOperator:1.0";
	}

	public static void write(OutputStream _stream, InterFilterGroupOperator value)
	{
		// IT_ENUM_MAX is written as 2147483647.
		_stream.write_ulong(value.value());
	}

	public static InterFilterGroupOperator read(InputStream _stream)
	{
		// An unknown ordinal from the stream becomes IT_ENUM_MAX rather than raising an error.
		InterFilterGroupOperator value = InterFilterGroupOperator.from_int(_stream.read_ulong());
		return value;
	}

}
