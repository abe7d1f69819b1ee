/*
 * Marshals NVList, an unbounded sequence of NVPair structs, as an NVPair array. write sends a
 * ulong count and then each pair through NVPairHelper, read sizes the array from that count and
 * reads the pairs back in order, and type() caches an alias over a sequence of NVPairHelper's
 * type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NVListHelper
{
    private static TypeCode _type;
    public static void insert(Any any, NVPair[] that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static NVPair[] extract(Any any)
    {
	// equivalent looks through the alias, so an Any typed as the bare sequence of NVPair also
	// passes.
	if (any.type().equivalent(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode tc = NVPairHelper.type();
	    tc = _orb().create_sequence_tc(0, tc);
	    _type = _orb().create_alias_tc(id(), "NVList", tc);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/NVList:1.0"; }
    public static NVPair[] read(InputStream istream)
    {
	NVPair[] value;

	// A count of 0 gives an empty array and reads no pairs.
	value = new NVPair[istream.read_ulong()];
	try
	{
	    type().content_type();
	    for (int $i = 0; $i < value.length; ++$i)
		value[$i] = NVPairHelper.read(istream);
	}
	catch (BadKind badkind)
	{
	}
	return value;
    }
    public static void write(OutputStream ostream, NVPair[] value)
    {

	ostream.write_ulong( value.length );
	for (int $i = 0; $i < value.length; ++$i)
	    NVPairHelper.write(ostream, value[$i]);
    }
}
