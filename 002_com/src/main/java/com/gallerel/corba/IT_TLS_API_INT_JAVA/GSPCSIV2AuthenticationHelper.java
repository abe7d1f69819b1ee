/*
 * Static helper for GSPCSIV2Authentication references: it lazily creates one interface TypeCode
 * from id() and a fixed name, uses it to tag or check an Any around the write and read calls, and
 * converts generic object references by a local instanceof test.
 */
package com.gallerel.corba.IT_TLS_API_INT_JAVA;

public class GSPCSIV2AuthenticationHelper
{

    /**
     * Holds the TypeCode created by the first type() call.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication t)
    {
	any.type (type ());
	write (any.create_output_stream (), t);
    }

    public static com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication extract (org.omg.CORBA.Any any)
    {
	if ( any.type ().equal (type ()) )
            return read (any.create_input_stream ());
	throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	  // The TypeCode pairs the repository id from id() with the simple name
	  // GSPCSIV2Authentication, and extract compares against both.
	  _type = _orb().create_interface_tc( id(), "GSPCSIV2Authentication" );
	}
	return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	// Argument-free ORB.init yields the singleton ORB, so each call here returns the same object.
	return org.omg.CORBA.ORB.init();
    }

    public static String  id ()
    {
	return "IDL:iona.com/IT_TLS_API_INT_JAVA/GSPCSIV2Authentication:1.0";
    }

    public static com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication  read (org.omg.CORBA.portable.InputStream istream)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication t)
    {
	throw new org.omg.CORBA.MARSHAL();
    }

    public static com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication  narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
	if (obj == null)
	    return null;
	if (obj instanceof com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication)
	    return (com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication) obj;
	else
	    throw new org.omg.CORBA.BAD_PARAM ();
    }
}
