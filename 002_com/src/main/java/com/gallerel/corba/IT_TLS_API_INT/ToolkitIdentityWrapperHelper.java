/*
 * Provides the static TypeCode, Any, stream and narrowing entry points for ToolkitIdentityWrapper;
 * insert and extract both go through type() first, so the cached interface TypeCode decides which
 * Any values are accepted.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class ToolkitIdentityWrapperHelper
{

    /**
     * Filled on the first type() call and shared by insert, extract and the Holder's _type
     * afterwards.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper t)
    {
	any.type (type ());
	write (any.create_output_stream (), t);
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper extract (org.omg.CORBA.Any any)
    {
	// An Any whose TypeCode differs from this one, even in name only, is rejected with
	// BAD_TYPECODE before any reading happens.
	if ( any.type ().equal (type ()) )
            return read (any.create_input_stream ());
	throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	  _type = _orb().create_interface_tc( id(), "ToolkitIdentityWrapper" );
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String  id ()
    {
	return "IDL:iona.com/IT_TLS_API_INT/ToolkitIdentityWrapper:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper  read (org.omg.CORBA.portable.InputStream istream)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper t)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper  narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
	// Null input returns null rather than throwing; only instances of the Java interface are cast,
	// and all else raises BAD_PARAM.
	if (obj == null)
	    return null;
	if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper)
	    return (com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper) obj;
	else
	    throw new org.omg.CORBA.BAD_PARAM ();
    }
}
