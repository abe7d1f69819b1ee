/*
 * Converts between Java arrays of object references and a CORBA unbounded sequence: type() builds
 * an alias TypeCode over a sequence of tk_objref, insert and extract wrap write and read with that
 * TypeCode, and read and write use a count followed by each reference.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ObjectListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, org.omg.CORBA.Object[] s)
    {
	any.type (type ());
	write (any.create_output_stream (), s);
    }

    public static org.omg.CORBA.Object[] extract (org.omg.CORBA.Any any)
    {
	// equivalent ignores alias layers and names, so an Any typed as a bare object-reference
	// sequence is also accepted.
	if ( ! any.type ().equivalent (type ()) )
	    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	return  read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	org.omg.CORBA.TypeCode _member_type = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
	// A bound of 0 makes the sequence unbounded.
	org.omg.CORBA.TypeCode _seq_type = _orb().create_sequence_tc (0, _member_type);
	String  _id = id();

	_type = _orb().create_alias_tc(_id, "ObjectList", _seq_type);
	}
	return  _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static  String  id ()
    {
	return "IDL:IT_TLS_REPLACEABILITY/ObjectList:1.0";
    }

    public static org.omg.CORBA.Object[] read (org.omg.CORBA.portable.InputStream _in)
    {
	org.omg.CORBA.Object[] _val;
	// The count is an unsigned 32-bit value held in a signed int, so a count above 2147483647
	// becomes negative and the array allocation throws NegativeArraySizeException.
	int _l0 = _in.read_ulong();
	_val = new org.omg.CORBA.Object[_l0];
	try
	{

	    type().content_type();

	    for (int i=0; i<_l0; i++)
	    {
		_val[i] = _in.read_Object();
	    }
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
	{
	}

	return _val;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CORBA.Object[] _val)
    {
	// The length goes first, matching read; a null array throws NullPointerException here.
	_out.write_ulong(_val.length);
	for (int i=0; i<_val.length; i++)
	    _out.write_Object(_val[i]);
    }

}
