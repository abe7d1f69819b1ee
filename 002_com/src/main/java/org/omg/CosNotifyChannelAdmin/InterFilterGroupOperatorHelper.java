/*
 * Converts InterFilterGroupOperator to and from CORBA streams and Any values, using a TypeCode
 * built once on first use.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterFilterGroupOperatorHelper {

	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, InterFilterGroupOperator value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static InterFilterGroupOperator extract(org.omg.CORBA.Any any)
	{
		// Rejects an Any whose TypeCode differs from this enum's before reading anything.
		if(!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

    public static TypeCode type()
    {
        if(_type == null)
		{
			String[] _e = {"AND_OP","OR_OP"};
			// Names are listed in code order, so position 0 is AND_OP and position 1 is OR_OP,
			// matching the values that write emits.
			_type = _orb().create_enum_tc(id(), "InterFilterGroupOperator",_e);
		}
		return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/InterFilterGroupOperator:1.0";
    }

    public static InterFilterGroupOperator read(InputStream _stream)
    {
        // Maps the unsigned long to a singleton: 1 gives OR_OP, while an unknown code such as 9
        // gives IT_ENUM_MAX rather than an error.
        InterFilterGroupOperator value = InterFilterGroupOperator.from_int(_stream.read_ulong());
		return value;
    }

    public static void write(OutputStream _stream,InterFilterGroupOperator value)
    {
        _stream.write_ulong(value.value());
    }
}
