/*
 * Converts the ActivateEndpointsNoActivatorInORB exception, which has no fields, to and from CORBA
 * Any values and CDR streams. type() builds the exception TypeCode once and keeps it for later
 * calls. insert and extract check or set that TypeCode and then hand the stream to write or read.
 * On the wire the exception is only its repository id string, so write and read must stay paired:
 * write emits id() and read consumes exactly one string.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActivateEndpointsNoActivatorInORBHelper
{
    /**
     * Holds the cached TypeCode; it stays null until the first type() call builds it.
     */
    private static TypeCode _type;

    public static void insert(Any any, ActivateEndpointsNoActivatorInORB s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ActivateEndpointsNoActivatorInORB extract(Any any)
    {
        // equal() requires an exact TypeCode match, so an Any holding any other type is rejected
        // before anything is read.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "ActivateEndpointsNoActivatorInORB", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/ActivateEndpointsNoActivatorInORB:1.0";
    }

    public static ActivateEndpointsNoActivatorInORB read(InputStream _input)
    {
        ActivateEndpointsNoActivatorInORB _ret = new ActivateEndpointsNoActivatorInORB();
        // Reads and discards the repository id that write put first; no field data follows it.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, ActivateEndpointsNoActivatorInORB _value)
    {
        _out.write_string(id());
    }

    public ActivateEndpointsNoActivatorInORBHelper()
    {
    }
}
