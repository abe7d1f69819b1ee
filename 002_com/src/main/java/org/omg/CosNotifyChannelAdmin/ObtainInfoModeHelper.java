/*
 * Converts ObtainInfoMode to and from CORBA streams and Any values, using an enum TypeCode built
 * on first use.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObtainInfoModeHelper {

	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, ObtainInfoMode value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static ObtainInfoMode extract(org.omg.CORBA.Any any)
	{
		// Rejects an Any holding another type before reading anything.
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
			// Names appear in code order, so index 2 is NONE_NOW_UPDATES_OFF, matching the value 2
			// that write emits for it.
			String[] _e = {"ALL_NOW_UPDATES_OFF","ALL_NOW_UPDATES_ON","NONE_NOW_UPDATES_OFF","NONE_NOW_UPDATES_ON"};
			_type = _orb().create_enum_tc(id(), "ObtainInfoMode",_e);
		}
		return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ObtainInfoMode:1.0";
    }

    public static ObtainInfoMode read(InputStream _stream)
    {
        // A code of 3 gives NONE_NOW_UPDATES_ON; any code outside 0 to 3 gives IT_ENUM_MAX instead
        // of an error.
        ObtainInfoMode value = ObtainInfoMode.from_int(_stream.read_ulong());
		return value;
    }

    public static void write(OutputStream _stream,ObtainInfoMode value)
    {
        // Sends the code as an unsigned long, the same form that read expects.
        _stream.write_ulong(value.value());
    }
}
