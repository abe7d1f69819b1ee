/*
 * Supplies the static CORBA support for the ActionModifiers interface: its repository id, a lazily
 * built interface TypeCode, Any insertion and extraction keyed on that TypeCode, and narrowing of
 * a generic object reference. type() derives its TypeCode from id() and the ORB returned by
 * _orb(), then caches it for later calls. narrow accepts only references that are already Java
 * instances of ActionModifiers.
 */
package com.gallerel.corba.IT_AppServices;

public class ActionModifiersHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.ActionModifiers that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.ActionModifiers extract (org.omg.CORBA.Any any)
    {
        // Extraction proceeds only when the Any's TypeCode equals this interface's TypeCode; an
        // Any holding, say, a string raises BAD_TYPECODE instead.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // The no-argument ORB.init returns the singleton ORB, which serves only as a
                // TypeCode factory here.
                _type = _orb ().create_interface_tc (id (), "ActionModifiers");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/ActionModifiers:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.ActionModifiers read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.ActionModifiers that)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_AppServices.ActionModifiers narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null rather than failing, so callers must test the result.
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.ActionModifiers) 
        {
            return (com.gallerel.corba.IT_AppServices.ActionModifiers)obj;
        }
        else 
        {
           // Any non-null object that is not a local ActionModifiers instance is rejected here,
           // with no remote _is_a query.
           throw new org.omg.CORBA.BAD_PARAM ();
        }
    }
};
