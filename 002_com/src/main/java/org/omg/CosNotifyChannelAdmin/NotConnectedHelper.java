/*
 * Marshals the memberless NotConnected exception, which travels as its repository id alone. It
 * also inserts it into and extracts it from an Any, and builds its exception TypeCode lazily.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NotConnectedHelper {

	private static TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, NotConnected value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static NotConnected extract(org.omg.CORBA.Any any)
	{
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
			// The member list is empty because the exception has no fields.
			org.omg.CORBA.StructMember[] _s2 = {};
			_type = _orb().create_exception_tc(id(),"NotConnected", _s2 );
		}
		return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/NotConnected:1.0";
    }

    public static NotConnected read(InputStream _stream)
    {
    	// Consumes the id that write sends; the result is a fresh instance without a reason.
    	_stream.read_string(); // skip id
        NotConnected _exception = new NotConnected();
    return _exception;
    }

    public static void write(OutputStream _stream,NotConnected value)
    {
        // Only the id is written, so a reason given to the constructor does not reach the
        // receiver.
        _stream.write_string(id());
    }
}
