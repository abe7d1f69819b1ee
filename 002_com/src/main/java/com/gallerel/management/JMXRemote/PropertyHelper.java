/*
 * Marshals Property structs for CORBA. write sends the name through PropertyNameHelper and then
 * the value through PropertyValueHelper. read consumes them in that same order into a new
 * Property. The struct TypeCode is assembled on first use from those two helpers' TypeCodes and
 * cached.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyHelper
{
    public static void insert(Any a, Property that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static Property extract(Any a)
    {
	// This check needs exact TypeCode equality, while the alias helpers accept any equivalent
	// code.
	if (!a.type().equal(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	{
	    // Member order in the TypeCode must match the order on the wire used by read and write:
	    // name first, then value.
	    StructMember[] _members = new StructMember[2];
	    TypeCode _tcOf_members = null;
	    _tcOf_members = com.gallerel.management.JMXRemote.PropertyNameHelper.type();
	    _members[0] = new StructMember("name",
		_tcOf_members,
		null);
	    _tcOf_members = com.gallerel.management.JMXRemote.PropertyValueHelper.type();
	    _members[1] = new StructMember("value",
		_tcOf_members,
		null);
	    // The struct TypeCode carries the members' own alias TypeCodes, so the member helpers must
	    // be able to build theirs first.
	    _type = _orb().create_struct_tc(id(), "Property", _members);
	}
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/Property:1.0";
    }

    public static Property read(InputStream istream)
    {
	// A fresh Property is filled in wire order, so a stream that does not hold a name followed by
	// an any cannot be read correctly.
	Property value = new Property();
	value.name = com.gallerel.management.JMXRemote.PropertyNameHelper.read(istream);
	value.value = com.gallerel.management.JMXRemote.PropertyValueHelper.read(istream);
	return value;
    }

    public static void write(OutputStream ostream, Property value)
    {
	// value itself must be non-null; its name and value fields are handed to the member helpers as
	// they are.
	com.gallerel.management.JMXRemote.PropertyNameHelper.write(ostream, value.name);
	com.gallerel.management.JMXRemote.PropertyValueHelper.write(ostream, value.value);
    }

}
