/*
 * Converts Query object references to and from Any values and streams, and narrows generic CORBA
 * objects to Query. insert and extract go through write and read under a lazily cached interface
 * TypeCode. Each reference that read takes from a stream is narrowed.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class QueryHelper
{
    public static void insert(Any a, Query that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static Query extract(Any a)
    {
	// Only an exactly equal TypeCode passes; a merely equivalent one is rejected with
	// BAD_TYPECODE.
	if (!a.type().equal(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "Query");
	return _type;
    }

    public static ORB _orb()
    {
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/Query:1.0";
    }

    public static Query read(InputStream istream)
    {
	// Narrowing here means a reference of the wrong type fails with BAD_PARAM as soon as it is
	// read.
	return narrow (istream.read_Object ());
    }

    public static void write(OutputStream ostream, Query value)
    {
	ostream.write_Object (value);
    }

    public static Query narrow(org.omg.CORBA.Object obj)
	throws BAD_PARAM
    {
	// null maps to null, a local Query is cast, a reference that confirms the id through _is_a is
	// wrapped in a new stub, and any other object is BAD_PARAM.
	if (obj == null)
	{
	    return null;
	}
	else if (obj instanceof Query)
	{
	    return (Query) obj;
	}
	else if (obj._is_a (id()))
	{
	    _QueryStub stub = new _QueryStub();
	    // The stub reuses the reference's delegate, so it talks to the same object; the reference
	    // must be an ObjectImpl.
	    stub._set_delegate (((ObjectImpl) obj)._get_delegate());
	    return stub;
	}
	else
	{
	    throw new BAD_PARAM();
	}
    }

}
