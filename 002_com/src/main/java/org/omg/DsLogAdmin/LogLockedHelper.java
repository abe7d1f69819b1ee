/*
 * Marshals the memberless LogLocked exception. write puts only the repository id string on the
 * stream, read consumes that string and builds a fresh exception, and type() caches an exception
 * TypeCode with an empty member list.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogLockedHelper
{
    private static TypeCode _type;
    public static void insert(Any any, LogLocked that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static LogLocked extract(Any any)
    {
	// equal needs an exact TypeCode match, unlike the equivalent check used for aliases.
	if (any.type().equal(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    StructMember _m[] =
	    {
	    };
	    _type = _orb().create_exception_tc(id(), "LogLocked", _m);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogLocked:1.0"; }
    public static LogLocked read(InputStream istream)
    {
	LogLocked value;

	// the repository id written in front of the exception is skipped
	istream.read_string();
	// Detail text given to the sender's exception is not sent, so the rebuilt exception carries
	// only the repository id as its message.
	value = new LogLocked();
	return value;
    }
    public static void write(OutputStream ostream, LogLocked value)
    {

	ostream.write_string(id());
    }
}
