/*
 * Moves the CannotCreateBridge exception, which has no fields, between CORBA streams and Any
 * values, writing only its repository ID. extract compares TypeCodes with equal before it reads.
 * The exception TypeCode is built with an empty member list on the first call to type() and cached
 * after that.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class CannotCreateBridgeHelper
{
    public static void insert(org.omg.CORBA.Any any, CannotCreateBridge value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static CannotCreateBridge extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "CannotCreateBridge", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    /**
     * Any reason text sent by the other side is lost, because the read ID is discarded and the
     * default constructor is used.
     */
    public static CannotCreateBridge read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();
        return new CannotCreateBridge();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, CannotCreateBridge _s)
    {
        // write the repository ID
        out.write_string(id());
    }

    private static org.omg.CORBA.TypeCode _type;

    private final static String _id = "IDL:iona.com/IT_MessagingBridgeAdmin/CannotCreateBridge:1.0";

}
