/*
 * Marshals LogIdList, an unbounded sequence of LogId, as a Java int array. Its TypeCode wraps
 * LogIdHelper's alias in a sequence and then in its own alias, and on the wire read and write use
 * a ulong count followed by that many ulongs.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LogIdListHelper
{
    private static TypeCode _type;
    public static void insert(Any any, int[] that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static int[] extract(Any any)
    {
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode tc = LogIdHelper.type();
	    // Bound 0 makes the sequence unbounded.
	    tc = _orb().create_sequence_tc(0, tc);
	    _type = _orb().create_alias_tc(id(), "LogIdList", tc);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/LogIdList:1.0"; }
    public static int[] read(InputStream istream)
    {
	int[] value;

	// The leading count sizes the array before the bulk read fills it. A count of 0 gives an empty
	// array and reads nothing more.
	value = new int[istream.read_ulong()];
	istream.read_ulong_array(value, 0, value.length);
	return value;
    }
    public static void write(OutputStream ostream, int[] value)
    {

	ostream.write_ulong( value.length );
	ostream.write_ulong_array(value, 0, value.length);
    }
}
