/*
 * Converts IPMulticastSettings references to and from Any values and streams, and narrows plain
 * CORBA objects to the interface. The type code is built from id() by the first type() call and
 * reused afterwards. read and write raise MARSHAL on every call, so insert and extract end in that
 * exception.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IPMulticastSettingsHelper
{
    public static void insert (Any a, IPMulticastSettings s)
    {
        a.type (type ());
        write (a.create_output_stream (), s);
    }

    public static IPMulticastSettings extract (Any a)
    {
        // equal is strict, so an Any with any other type code is refused with BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream ());
    }

    /**
     * Null until type() first runs; then reused.
     */
    private static TypeCode _type = null;
    public static TypeCode type ()
    {
        if (_type == null) {
            _type = _orb(). create_interface_tc (id (), "IPMulticastSettings");
        }
        return _type;
    }

    static public ORB _orb()
    {
        return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ATLI2_IP/IPMulticastSettings:1.0";
    }

    public static IPMulticastSettings read (InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (OutputStream out, IPMulticastSettings s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static IPMulticastSettings narrow (org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference yields null; an object not implementing IPMulticastSettings gets
        // BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof IPMulticastSettings)
                return (IPMulticastSettings) obj;
            else
                throw new org.omg.CORBA.BAD_PARAM ();
    }

}
