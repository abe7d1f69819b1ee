package org.omg.CORBA;

/**
 * Helper for the IDL type Object, a plain object reference.
 */
public class ObjectHelper
{
    private static TypeCode _type;

    public static void insert(Any any, org.omg.CORBA.Object that)
    {
        any.insert_Object(that);
    }

    public static org.omg.CORBA.Object extract(Any any)
    {
        return any.extract_Object();
    }

    public static TypeCode type()
    {
        // The TypeCode is built lazily from the singleton ORB without locking; concurrent first
        // calls may each build one, and the last assignment is kept.
        if (_type == null)
            _type = ORB.init().create_interface_tc(id(), "Object");
        return _type;
    }

    public static String id()
    {
        // This repository id is also the id of the interface TypeCode.
        return "IDL:omg.org/CORBA/Object:1.0";
    }

    public static org.omg.CORBA.Object read(org.omg.CORBA.portable.InputStream input)
    {
        return input.read_Object();
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, org.omg.CORBA.Object value)
    {
        output.write_Object(value);
    }
}
