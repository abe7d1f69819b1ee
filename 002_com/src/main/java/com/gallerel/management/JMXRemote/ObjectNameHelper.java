/*
 * Marshals ObjectName values, which are plain Java strings here, by delegating each read and write
 * to IstringHelper. Its TypeCode is an alias named ObjectName over IstringHelper's TypeCode, built
 * on first use and cached.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectNameHelper
{
    public static void insert(Any a, String that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static String extract(Any a)
    {
	// equivalent() looks through aliases, so an Any tagged with the underlying string TypeCode, or
	// with another alias of it, is accepted too.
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
	    // The alias only adds a name and repository id; the wire format stays that of the
	    // underlying string type.
	    _type = _orb().create_alias_tc (id(), "ObjectName", _tc);
	}
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/ObjectName:1.0";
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
