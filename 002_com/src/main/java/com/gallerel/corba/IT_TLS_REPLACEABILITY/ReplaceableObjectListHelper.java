/*
 * Handles arrays of ReplaceableObject as an alias of an unbounded sequence of the
 * ReplaceableObject struct, reusing ReplaceableObjectHelper for the element TypeCode and for each
 * element's read and write.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ReplaceableObjectListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, ReplaceableObject[] s)
    {
	any.type (type ());
	write (any.create_output_stream (), s);
    }

    public static ReplaceableObject[] extract (org.omg.CORBA.Any any)
    {
	if ( ! any.type ().equivalent (type ()) )
	    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	return  read (any.create_input_stream ());
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	// Calling ReplaceableObjectHelper.type() here also builds and caches that struct TypeCode if
	// it has not been built yet.
	org.omg.CORBA.TypeCode _member_type = ReplaceableObjectHelper.type();
	org.omg.CORBA.TypeCode _seq_type = _orb().create_sequence_tc (0, _member_type);
	String  _id = id();

	_type = _orb().create_alias_tc(_id, "ReplaceableObjectList", _seq_type);
	}
	return  _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static  String  id ()
    {
	return "IDL:IT_TLS_REPLACEABILITY/ReplaceableObjectList:1.0";
    }

    public static ReplaceableObject[] read (org.omg.CORBA.portable.InputStream _in)
    {
	ReplaceableObject[] _val;
	int _l0 = _in.read_ulong();
	// A zero count gives an empty array; the count comes from an unsigned field, so values above
	// 2147483647 arrive negative and the allocation fails.
	_val = new ReplaceableObject[_l0];
	try
	{

	    type().content_type();

	    for (int i=0; i<_l0; i++)
	    {
		_val[i] = ReplaceableObjectHelper.read (_in);
	    }
	}
	catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
	{
	}

	return _val;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, ReplaceableObject[] _val)
    {
	// Writes the element count, then each struct in order; a null array or a null element throws
	// NullPointerException.
	_out.write_ulong(_val.length);
	for (int i=0; i<_val.length; i++)
	    ReplaceableObjectHelper.write (_out, _val[i]);
    }

}
