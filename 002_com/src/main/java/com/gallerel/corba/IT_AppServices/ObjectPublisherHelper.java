/*
 * Supplies the static CORBA support for the ObjectPublisher interface: its repository id, a lazily
 * built interface TypeCode, Any insertion and extraction guarded by that TypeCode, and narrowing
 * of a generic reference. type() combines id() with the ORB from _orb() and caches the result for
 * later calls. narrow accepts only objects that already implement ObjectPublisher in this JVM.
 */
package com.gallerel.corba.IT_AppServices;

public class ObjectPublisherHelper
{
    /**
     * Cached TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.ObjectPublisher that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.ObjectPublisher extract (org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode equals this interface's is extracted; any other content
        // raises BAD_TYPECODE.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // The interface TypeCode pairs the repository id from id() with the simple name
                // ObjectPublisher.
                _type = _orb ().create_interface_tc (id (), "ObjectPublisher");
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/ObjectPublisher:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.ObjectPublisher read (org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.ObjectPublisher that)
    {
        throw new org.omg.CORBA.MARSHAL ();
    }

    public static com.gallerel.corba.IT_AppServices.ObjectPublisher narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // Null narrows to null, so a missing reference surfaces as a null result, not an
        // exception.
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof com.gallerel.corba.IT_AppServices.ObjectPublisher) 
        {
            return (com.gallerel.corba.IT_AppServices.ObjectPublisher)obj;
        }
        else 
        {
           // Non-null objects that are not local ObjectPublisher instances are rejected without
           // querying the remote object.
           throw new org.omg.CORBA.BAD_PARAM ();
        }
    }
};
