/*
 * Converts IPAddress references to and from CORBA Any values and streams, and checks plain CORBA
 * objects against the interface. Each path goes through type(), which builds the interface type
 * code once from id(). read and write raise MARSHAL on every call, so insert and extract end in
 * that exception.
 */
package com.gallerel.corba.IT_ATLI2_IP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IPAddressHelper
{
    public static void insert (Any a, IPAddress s)
    {
        // The Any's type is set before write runs, so the Any keeps this type code when write
        // raises.
        a.type (type ());
        write (a.create_output_stream (), s);
    }

    public static IPAddress extract (Any a)
    {
        // equal compares type codes strictly, so an Any carrying any other code is refused with
        // BAD_TYPECODE before its stream is read.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream ());
    }

    /**
     * Null until type() first runs; later calls return this same cached object.
     */
    private static TypeCode _type = null;
    public static TypeCode type ()
    {
        if (_type == null) {
            _type = _orb(). create_interface_tc (id (), "IPAddress");
        }
        return _type;
    }

    static public ORB _orb()
    {
        return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_ATLI2_IP/IPAddress:1.0";
    }

    public static IPAddress read (InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write (OutputStream out, IPAddress s)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static IPAddress narrow (org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Only a Java instanceof test: null comes back as null, and an object not implementing
        // IPAddress gets BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof IPAddress)
                return (IPAddress) obj;
            else
                throw new org.omg.CORBA.BAD_PARAM ();
    }

}
