/*
 * Converts IPSettings references to and from Any values and streams, and narrows plain CORBA
 * objects to the interface. type() builds the interface type code once from id(). read and write
 * raise MARSHAL on every call, so insert and extract end in that exception.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IPSettingsHelper
{
    public static void insert (Any a, IPSettings s)
    {
        a.type (type ());
        write (a.create_output_stream (), s);
    }

    public static IPSettings extract (Any a)
    {
        // Strict equal check: any other type code raises BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream ());
    }

    /**
     * Filled by the first type() call and reused afterwards.
     */
    private static TypeCode _type = null;
    public static TypeCode type ()
    {
        if (_type == null) {
            _type = _orb(). create_interface_tc (id (), "IPSettings");
        }
        return _type;
    }

    static public ORB _orb()
    {
        return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ATLI2_IP/IPSettings:1.0";
    }

    public static IPSettings read (InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (OutputStream out, IPSettings s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static IPSettings narrow (org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null comes back as null; anything not implementing IPSettings gets BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof IPSettings)
                return (IPSettings) obj;
            else
                throw new org.omg.CORBA.BAD_PARAM ();
    }

}
