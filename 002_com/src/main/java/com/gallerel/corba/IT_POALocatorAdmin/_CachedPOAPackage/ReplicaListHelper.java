/*
 * Marshals ReplicaList, an alias for an unbounded sequence of Replica, to and from CORBA streams
 * and Any values. The wire form is a ulong element count followed by each Replica as ReplicaHelper
 * encodes it. For example, two entries give a count of 2 and then two string-and-enum pairs.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public class ReplicaListHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, Replica[] s)
    {
	a.type(type());
	write(a.create_output_stream(), s);
    }

    public static Replica[] extract(org.omg.CORBA.Any a)
    {
	// equivalent resolves aliases, so an Any typed with the bare Replica sequence TypeCode is
	// accepted as well as one typed with this alias.
	if (!a.type().equivalent(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	org.omg.CORBA.portable.InputStream in = a.create_input_stream();
	return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
	{
	    org.omg.CORBA.TypeCode t1 = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaHelper.type();
	    // A bound of 0 makes the sequence unbounded.
	    org.omg.CORBA.TypeCode t2 = _orb().create_sequence_tc(0, t1);
	    _type = _orb().create_alias_tc(id(),"ReplicaList",t2);
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
	return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaList:1.0";
    }

    public static Replica[] read(org.omg.CORBA.portable.InputStream _in)
    {
	Replica[] _x;
	// A count above Integer.MAX_VALUE reads back negative, and the array allocation then throws
	// NegativeArraySizeException.
	int _l1 = _in.read_ulong();
	_x = new Replica[_l1];
	try
	{
	    type().content_type();
	    for (int i=0; i < _x.length; i++)
	    {
		    _x[i] = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaHelper.read(_in);
	    }
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
	{
	}
	return _x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, Replica[] _x)
    {
	_out.write_ulong(_x.length);
	for (int i=0; i < _x.length; i++)
	{
	    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaHelper.write(_out, _x[i]);
	}
    }

 }
