/*
 * Converts the EndpointReplicaNotRegistered exception, which has no members, between Any values
 * and CDR streams. type() builds the exception TypeCode on its first call and caches it. insert
 * and extract use that TypeCode to tag or verify the Any. write puts only the repository id on the
 * stream, and read skips that one string and returns a fresh instance.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaNotRegisteredHelper
{
    /**
     * TypeCode cache, set on the first type() call.
     */
    private static TypeCode _type;

    public static void insert(Any any, EndpointReplicaNotRegistered s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static EndpointReplicaNotRegistered extract(Any any)
    {
        // Refuses any Any whose TypeCode is not exactly equal to this one.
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
            _type = _orb().create_exception_tc(id(), "EndpointReplicaNotRegistered", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplicaNotRegistered:1.0";
    }

    public static EndpointReplicaNotRegistered read(InputStream _input)
    {
        EndpointReplicaNotRegistered _ret = new EndpointReplicaNotRegistered();
        // Discards the repository id; no field data follows it.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, EndpointReplicaNotRegistered _value)
    {
        _out.write_string(id());
    }

    public EndpointReplicaNotRegisteredHelper()
    {
    }
}
