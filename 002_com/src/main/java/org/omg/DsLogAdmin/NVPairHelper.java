/*
 * Marshals NVPair, a name string with an Any value, as a two-member struct. write sends the name
 * and then the Any, read fills a new NVPair in that same order, and type() caches a struct
 * TypeCode built from the primitive string and any types.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NVPairHelper
{
    private static TypeCode _type;
    public static void insert(Any any, NVPair that)
    {
	any.type(type());
	OutputStream o = any.create_output_stream();
	write(o, that);
    }
    public static NVPair extract(Any any)
    {
	if (any.type().equal(type()))
	    return read(any.create_input_stream());
	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    public static TypeCode type()
    {
	if (_type == null)
	{
	    StructMember _m[] = new StructMember[2];
	    TypeCode tc;
	    tc = _orb().get_primitive_tc(TCKind.tk_string);
	    // Member order matches the wire order used by read and write: name first, then value.
	    _m[0] = new StructMember("name", tc, null);
	    tc = _orb().get_primitive_tc(TCKind.tk_any);
	    _m[1] = new StructMember("value", tc, null);
	    _type = _orb().create_struct_tc(id(), "NVPair", _m);
	}
	return _type;
    }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:omg.org/DsLogAdmin/NVPair:1.0"; }
    public static NVPair read(InputStream istream)
    {
	NVPair value;

	value = new NVPair();
	value.name = istream.read_string();
	value.value = istream.read_any();
	return value;
    }
    public static void write(OutputStream ostream, NVPair value)
    {

	ostream.write_string(value.name);
	// The Any goes out with its own TypeCode, so the receiver can decode the value without knowing
	// its type beforehand.
	ostream.write_any(value.value);
    }
}
