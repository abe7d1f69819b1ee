/*
 * Marshals PropertyName strings by delegating to IstringHelper. Its TypeCode aliases
 * IstringHelper's type under the PropertyName name and id, and is created on first use and kept in
 * a static field.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyNameHelper
{
    public static void insert(Any a, String that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static String extract(Any a)
    {
	// The equivalence test looks through aliases, so an Any carrying the underlying string type is
	// also accepted.
	if (!a.type().equivalent(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	{
	    TypeCode _tc = IstringHelper.type ();
	    // This alias is the TypeCode PropertyHelper uses for a Property's name member.
	    _type = _orb().create_alias_tc (id(), "PropertyName", _tc);
	}
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/PropertyName:1.0";
    }

    public static String read(InputStream istream)
    {
	return IstringHelper.read( istream );
    }

    public static void write(OutputStream ostream, String value)
    {
	IstringHelper.write(ostream, value);
    }

}
