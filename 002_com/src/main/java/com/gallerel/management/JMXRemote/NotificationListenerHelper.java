/*
 * Converts NotificationListener references to and from CORBA Any values and marshalling streams,
 * and narrows generic CORBA objects to the listener type. insert and extract tag an Any with the
 * interface TypeCode and then stream the reference through write or read. read narrows whatever
 * reference it reads. The TypeCode is built on first use and cached in a static field.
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

public class NotificationListenerHelper
{
    public static void insert(Any a, NotificationListener that)
    {
	a.type(type());
	write(a.create_output_stream(), that);
    }

    public static NotificationListener extract(Any a)
    {
	// Exact TypeCode equality is required, so an Any tagged with an alias or other merely
	// equivalent code is rejected with BAD_TYPECODE.
	if (!a.type().equal(type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
	if (_type == null)
	    _type = _orb().create_interface_tc(id(), "NotificationListener");
	return _type;
    }

    public static ORB _orb()
    {
	// The no-argument ORB.init() gives the shared singleton ORB, which is enough for building
	// TypeCodes here.
	return ORB.init();
    }

    public static String id()
    {
	return "IDL:com.sun.javax.management/JMXRemote/NotificationListener:1.0";
    }

    public static NotificationListener read(InputStream istream)
    {
	return narrow (istream.read_Object ());
    }

    public static void write(OutputStream ostream, NotificationListener value)
    {
	ostream.write_Object (value);
    }

    public static NotificationListener narrow(org.omg.CORBA.Object obj)
	throws BAD_PARAM
    {
	// Checked in order: null passes through, and a local listener is simply cast. A reference
	// whose _is_a confirms this repository id gets a new stub. Anything else is BAD_PARAM.
	if (obj == null)
	{
	    return null;
	}
	else if (obj instanceof NotificationListener)
	{
	    return (NotificationListener) obj;
	}
	else if (obj._is_a (id()))
	{
	    _NotificationListenerStub stub = new _NotificationListenerStub();
	    // The stub takes over the reference's delegate, so its calls reach the same object. A
	    // reference reaching this cast must be an ObjectImpl.
	    stub._set_delegate (((ObjectImpl) obj)._get_delegate());
	    return stub;
	}
	else
	{
	    throw new BAD_PARAM();
	}
    }

}
