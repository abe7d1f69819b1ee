/*
 * Marshals ReplicaRefList, an alias for an unbounded sequence of object references, to and from
 * CORBA streams and Any values. A ulong count comes first, and then each element goes through the
 * stream's own write_Object and read_Object. So an array of three references is written as 3
 * followed by three encoded references.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

public class ReplicaRefListHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, org.omg.CORBA.Object[] s)
    {
	a.type(type());
	write(a.create_output_stream(), s);
    }

    public static org.omg.CORBA.Object[] extract(org.omg.CORBA.Any a)
    {
	// equivalent looks through the alias, so an Any that carries a plain object-reference sequence
	// TypeCode also passes.
	if (!a.type().equivalent(type()))
	    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	org.omg.CORBA.portable.InputStream in = a.create_input_stream();
	return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
	if (_type == null)
	{
	    org.omg.CORBA.TypeCode t1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
	    org.omg.CORBA.TypeCode t2 = _orb().create_sequence_tc(0, t1);
	    _type = _orb().create_alias_tc(id(),"ReplicaRefList",t2);
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
	return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaRefList:1.0";
    }

    public static org.omg.CORBA.Object[] read(org.omg.CORBA.portable.InputStream _in)
    {
	org.omg.CORBA.Object[] _x;
	int _l1 = _in.read_ulong();
	_x = new org.omg.CORBA.Object[_l1];
	try
	{
	    type().content_type();
	    for (int i=0; i < _x.length; i++)
	    {
		    // Elements come back as plain org.omg.CORBA.Object; no narrowing to a specific
		    // interface happens here.
		    _x[i] = _in.read_Object();
	    }
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
	{
	}
	return _x;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CORBA.Object[] _x)
    {
	_out.write_ulong(_x.length);
	for (int i=0; i < _x.length; i++)
	{
	    _out.write_Object(_x[i]);
	}
    }

 }
