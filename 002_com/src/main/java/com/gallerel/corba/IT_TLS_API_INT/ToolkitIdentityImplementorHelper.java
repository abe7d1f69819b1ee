/*
 * Static support for moving ToolkitIdentityImplementor references through CORBA type machinery:
 * type() builds and caches an interface TypeCode, insert sets that TypeCode on an Any before
 * calling write, extract checks it before calling read, and narrow casts a plain object reference.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class ToolkitIdentityImplementorHelper
{

    /**
     * Stays null until type() first runs; later calls reuse the cached TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor t)
    {
	any.type (type ());
	write (any.create_output_stream (), t);
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor extract (org.omg.CORBA.Any any)
    {
	// TypeCode.equal needs an exact match of kind, repository id and name, so a mismatched Any
	// ends in BAD_TYPECODE without touching the stream.
	if ( any.type ().equal (type ()) )
            return read (any.create_input_stream ());
	throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	  _type = _orb().create_interface_tc( id(), "ToolkitIdentityImplementor" );
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String  id ()
    {
	return "IDL:iona.com/IT_TLS_API_INT/ToolkitIdentityImplementor:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor  read (org.omg.CORBA.portable.InputStream istream)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor t)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor  narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
	// Null maps to null; a non-null object is cast only if it already implements the Java
	// interface, otherwise BAD_PARAM is thrown.
	if (obj == null)
	    return null;
	if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor)
	    return (com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor) obj;
	else
	    throw new org.omg.CORBA.BAD_PARAM ();
    }
}
