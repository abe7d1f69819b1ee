/*
 * Marshals PropertyValue, an alias of the CORBA any type, so a property value can carry any IDL
 * type. read and write go straight to the stream's any methods, which send the contained TypeCode
 * ahead of the value.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyValueHelper
{
    public static void insert(Any a, Any that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static Any extract(Any a)
    {
	// Equivalence looks through the alias, so an Any tagged with the plain any TypeCode also
	// passes.
	if (!a.type().equivalent(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	{
	    // The built-in any TypeCode comes from the ORB, and the alias wraps it under the
	    // PropertyValue name and id.
	    TypeCode _tc = _orb().get_primitive_tc (TCKind.tk_any);
	    _type = _orb().create_alias_tc (id(), "PropertyValue", _tc);
	}
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/PropertyValue:1.0";
    }

    public static Any read(InputStream istream)
    {
	// read_any rebuilds both the contained TypeCode and the value from the stream.
	return istream.read_any ();
    }

    public static void write(OutputStream ostream, Any value)
    {
	ostream.write_any (value);
    }

}
