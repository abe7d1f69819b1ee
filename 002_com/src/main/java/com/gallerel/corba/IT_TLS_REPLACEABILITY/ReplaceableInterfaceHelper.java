/*
 * Supplies a cached interface TypeCode for ReplaceableInterface and wraps Any insertion and
 * extraction around it, plus a narrow that relies only on a local instanceof check.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ReplaceableInterfaceHelper
{

    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, ReplaceableInterface t)
    {
	any.type (type ());
	write (any.create_output_stream (), t);
    }

    public static ReplaceableInterface extract (org.omg.CORBA.Any any)
    {
	// Uses exact TypeCode.equal, unlike the sequence helpers in this package, which use
	// equivalent.
	if ( any.type ().equal (type ()) )
            return read (any.create_input_stream ());
	throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	  _type = _orb().create_interface_tc( id(), "ReplaceableInterface" );
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String  id ()
    {
	// The TypeCode built by type() embeds this id, so changing it changes which Any values extract
	// accepts.
	return "IDL:IT_TLS_REPLACEABILITY/ReplaceableInterface:1.0";
    }

    public static ReplaceableInterface  read (org.omg.CORBA.portable.InputStream istream)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, ReplaceableInterface t)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static ReplaceableInterface narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
	// Null in, null out; a non-null object of another class yields BAD_PARAM.
	if (obj == null)
	    return null;
	if (obj instanceof ReplaceableInterface)
	    return (ReplaceableInterface) obj;
	else
	    throw new org.omg.CORBA.BAD_PARAM ();
    }
}
