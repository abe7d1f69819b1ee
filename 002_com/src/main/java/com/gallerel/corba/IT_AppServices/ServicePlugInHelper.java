/*
 * Supplies the static CORBA support for the ServicePlugIn interface: its repository id, a lazily
 * built interface TypeCode, Any insertion and extraction guarded by that TypeCode, and narrowing
 * of a generic reference. type() combines id() with the ORB returned by _orb() and caches the
 * TypeCode for later calls. narrow returns only references that are already local ServicePlugIn
 * instances.
 */
package com.gallerel.corba.IT_AppServices;

public class ServicePlugInHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.ServicePlugIn that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.ServicePlugIn extract (org.omg.CORBA.Any any)
    {
        // Extraction requires the Any's TypeCode to equal this interface's TypeCode; anything else
        // raises BAD_TYPECODE.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // The TypeCode pairs the repository id with the simple name ServicePlugIn.
                _type = _orb ().create_interface_tc (id (), "ServicePlugIn");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/ServicePlugIn:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.ServicePlugIn read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.ServicePlugIn that)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_AppServices.ServicePlugIn narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            // Null narrows to null, so callers must handle a null result.
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.ServicePlugIn) 
        {
            return (com.gallerel.corba.IT_AppServices.ServicePlugIn)obj;
        }
        else 
        {
           // No remote _is_a query is made, so any non-local reference raises BAD_PARAM.
           throw new org.omg.CORBA.BAD_PARAM ();
        }
    }
};
