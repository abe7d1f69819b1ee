/*
 * Marshals the NotConnected exception, which has no members: its wire form is only the repository
 * ID string, and its TypeCode, with an empty member list, is built once on first use. insert and
 * extract move it through an Any after checking the TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NotConnectedHelper {
    // Private internal data.
    private static TypeCode _type;

    public NotConnectedHelper()
    {
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static void insert(Any any,NotConnected value)
    {
	any.type(type());
	OutputStream _stream = any.create_output_stream();
	NotConnectedHelper.write(_stream, value);
    }

    public static NotConnected extract(Any any)
    {
	// Reads only when the Any's TypeCode matches; otherwise BAD_TYPECODE is thrown.
	if (any.type().equal(type()))
	{
	    return read(any.create_input_stream());
	}
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type()
    {
	if (_type == null)
	{
	    StructMember[] _s = new StructMember[0];
	    _type = _orb().create_exception_tc(id(), "NotConnected", _s);
	}
	return _type;
    }

    public static String id()
    {
	return "IDL:omg.org/CosNotifyChannelAdmin/NotConnected:1.0";
    }


    public static void write(OutputStream _stream, NotConnected value)
    {
	// Only the ID is written, so any reason text in the exception's message is not sent.
	_stream.write_string(NotConnectedHelper.id());
    }

    public static NotConnected read(InputStream _stream)
    {
	// read and discard the repository ID
	_stream.read_string();
	// The result always comes from the no-argument constructor, so a reason never survives the
	// round trip.
	NotConnected value = new NotConnected();
	return value;
    }

}
