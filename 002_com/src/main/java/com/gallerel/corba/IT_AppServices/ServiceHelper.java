/*
 * Supplies the static CORBA support for the Service interface: its repository id, a lazily built
 * interface TypeCode, Any insertion and extraction guarded by that TypeCode, and narrowing of a
 * generic reference. type() builds its TypeCode from id() and the ORB from _orb() and caches it.
 * narrow accepts only objects that already implement Service locally.
 */
package com.gallerel.corba.IT_AppServices;

public class ServiceHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.Service that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.Service extract (org.omg.CORBA.Any any)
    {
        // An Any whose TypeCode differs from the Service TypeCode raises BAD_TYPECODE.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // The TypeCode pairs the repository id with the simple name Service.
                _type = _orb ().create_interface_tc (id (), "Service");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/Service:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.Service read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.Service that)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_AppServices.Service narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            // A null reference narrows to null rather than raising an exception.
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.Service) 
        {
            return (com.gallerel.corba.IT_AppServices.Service)obj;
        }
        else 
        {
           // Non-null references that are not local Service instances raise BAD_PARAM.
           throw new org.omg.CORBA.BAD_PARAM ();
        }
    }
};
