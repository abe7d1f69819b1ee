/*
 * Converts the ObserverNotRegistered exception to and from CORBA streams and Any values, and
 * builds its exception TypeCode. insert and extract both go through write and read. The wire form
 * is the repository id string followed by the id member, which ObserverIdHelper encodes. The
 * TypeCode is built on the first type() call and cached in _type.
 */
package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

public class ObserverNotRegisteredHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, ObserverNotRegistered s)
    {
	a.type(type());
	write(a.create_output_stream(), s);
    }

    public static ObserverNotRegistered extract(org.omg.CORBA.Any a)
    {
	if (!a.type().equal(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	org.omg.CORBA.portable.InputStream in = a.create_input_stream();
	return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
	{
	    org.omg.CORBA.StructMember[] members;
	    members = new org.omg.CORBA.StructMember[1];

	    org.omg.CORBA.TypeCode t1 = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.type();
	    members[0] = new org.omg.CORBA.StructMember("id",t1,null);
	    _type = _orb().create_exception_tc(id(),"ObserverNotRegistered",members);
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
	return "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream _in)
    {
	ObserverNotRegistered _x = new ObserverNotRegistered();
	// This consumes and discards the leading repository id string that write puts first, which
	// leaves the stream at the id member.
	_in.read_string();
	_x.id = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.read(_in);
	return _x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ObserverNotRegistered _x)
    {
	_out.write_string(id());
	com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.write(_out,_x.id);
    }

 }
