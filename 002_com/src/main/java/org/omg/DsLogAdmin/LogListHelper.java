/*
 * Marshals LogList, an unbounded sequence of Log references, as a Log array. On the wire a ulong
 * element count comes first, then each element through LogHelper, and the cached TypeCode is an
 * alias over a sequence of LogHelper's type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogListHelper
{
    private static TypeCode _type;
    public static void insert(Any any, Log[] that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static Log[] extract(Any any)
    {
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode tc = LogHelper.type();
	    tc = _orb().create_sequence_tc(0, tc);
	    _type = _orb().create_alias_tc(id(), "LogList", tc);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogList:1.0"; }
    public static Log[] read(InputStream istream)
    {
	Log[] value;

	// The count read first fixes the array length, and the loop then reads exactly that many
	// references in order.
	value = new Log[istream.read_ulong()];
	try
	{
	    type().content_type();
	    for (int $i = 0; $i < value.length; ++$i)
		value[$i] = LogHelper.read(istream);
	}
	catch (BadKind badkind)
	{
	}
	return value;
    }
    public static void write(OutputStream ostream, Log[] value)
    {

	// The count must come before the elements so that read can size its array; a null array throws
	// NullPointerException here.
	ostream.write_ulong( value.length );
	for (int $i = 0; $i < value.length; ++$i)
	    LogHelper.write(ostream, value[$i]);
    }
}
