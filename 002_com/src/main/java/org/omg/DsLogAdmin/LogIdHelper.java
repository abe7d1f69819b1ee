/*
 * Maps the IDL LogId alias of unsigned long to a Java int. type() builds the alias TypeCode once
 * and caches it, read and write move one ulong on a stream, and insert and extract wrap those
 * calls in an Any.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogIdHelper
{
    private static TypeCode _type;
    public static void insert(Any any, int that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static int extract(Any any)
    {
	// equivalent looks through aliases, so an Any typed as plain unsigned long is accepted as
	// well; any other TypeCode throws BAD_TYPECODE.
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode tc = _orb().get_primitive_tc(TCKind.tk_ulong);
	    _type = _orb().create_alias_tc(id(), "LogId", tc);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogId:1.0"; }
    public static int read(InputStream istream)
    {
	int value;

	// Java has no unsigned int, so a wire value of 4294967295 comes back as -1, and write sends
	// the same bits back out.
	value = istream.read_ulong();
	return value;
    }
    public static void write(OutputStream ostream, int value)
    {

	ostream.write_ulong(value);
    }
}
