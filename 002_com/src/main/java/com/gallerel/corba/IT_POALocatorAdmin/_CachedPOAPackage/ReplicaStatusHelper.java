/*
 * Marshals ReplicaStatus as a CORBA enum: the ordinal is streamed as a ulong and mapped back
 * through ReplicaStatus.from_int. The TypeCode names the four states in ordinal order.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public class ReplicaStatusHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, ReplicaStatus s)
    {
	a.type(type());
	write(a.create_output_stream(), s);
    }

    public static ReplicaStatus extract(org.omg.CORBA.Any a)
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
	    String[] enums;
	    // The labels must stay in the same order as the ordinals in ReplicaStatus, because index i
	    // names ordinal i.
	    enums = new String[4];
	    enums[0] = "INACTIVE";
	    enums[1] = "ACTIVE";
	    enums[2] = "ACTIVATING";
	    enums[3] = "FAILED_ACTIVATION";
	    _type = _orb().create_enum_tc(id(),"ReplicaStatus",enums);
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
	return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaStatus:1.0";
    }

    public static ReplicaStatus read(org.omg.CORBA.portable.InputStream _in)
    {
	int _l1 = _in.read_ulong();
	// An ordinal of 2 becomes ACTIVATING; anything outside 0 to 3, including values that read back
	// negative, becomes IT_ENUM_MAX.
	return ReplicaStatus.from_int(_l1);
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ReplicaStatus _x)
    {
	_out.write_ulong(_x.value());
    }

 }
