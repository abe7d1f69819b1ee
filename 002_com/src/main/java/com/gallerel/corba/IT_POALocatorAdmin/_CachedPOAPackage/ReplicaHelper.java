/*
 * Marshals Replica structs to and from CORBA streams and Any values, and builds the matching
 * struct TypeCode. read and write handle the members in declaration order: orb_name as a string,
 * then status through ReplicaStatusHelper. Both sides must keep that order. insert and extract
 * route through write and read, and the TypeCode is cached in _type after the first type() call.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public class ReplicaHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, Replica s)
    {
	a.type(type());
	write(a.create_output_stream(), s);
    }

    public static Replica extract(org.omg.CORBA.Any a)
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
	    members = new org.omg.CORBA.StructMember[2];

	    // Member TypeCodes are listed in the same order in which read and write stream the fields.
	    org.omg.CORBA.TypeCode t1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
	    members[0] = new org.omg.CORBA.StructMember("orb_name",t1,null);
	    org.omg.CORBA.TypeCode t2 = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaStatusHelper.type();
	    members[1] = new org.omg.CORBA.StructMember("status",t2,null);
	    _type = _orb().create_struct_tc(id(),"Replica",members);
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
	return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/Replica:1.0";
    }

    public static Replica read(org.omg.CORBA.portable.InputStream _in)
    {
	Replica _x = new Replica();
	_x.orb_name = _in.read_string();
	_x.status = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaStatusHelper.read(_in);
	return _x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, Replica _x)
    {
	_out.write_string(_x.orb_name);
	com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaStatusHelper.write(_out,_x.status);
    }

 }
