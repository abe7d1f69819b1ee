/*
 * Supplies the static CORBA support for the ServiceControlManager interface: its repository id, a
 * lazily built interface TypeCode, Any insertion and extraction guarded by that TypeCode, and
 * narrowing of a generic reference. type() builds the TypeCode from id() and the ORB returned by
 * _orb(), then caches it. narrow returns only objects that are already ServiceControlManager
 * instances in this JVM and rejects every other non-null reference.
 */
package com.gallerel.corba.IT_AppServices;

public class ServiceControlManagerHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.ServiceControlManager that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.ServiceControlManager extract (org.omg.CORBA.Any any)
    {
        // Extraction is attempted only when the Any's TypeCode equals this interface's TypeCode;
        // otherwise BAD_TYPECODE is raised.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // The TypeCode pairs the repository id with the simple name ServiceControlManager.
                _type = _orb ().create_interface_tc (id (), "ServiceControlManager");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/ServiceControlManager:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.ServiceControlManager read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.ServiceControlManager that)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_AppServices.ServiceControlManager narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null, so callers must check the result.
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.ServiceControlManager) 
        {
            return (com.gallerel.corba.IT_AppServices.ServiceControlManager)obj;
        }
        else 
        {
           // No remote _is_a query is made, so remote references to this interface are rejected
           // here.
           throw new org.omg.CORBA.BAD_PARAM ();
        }
    }
};
