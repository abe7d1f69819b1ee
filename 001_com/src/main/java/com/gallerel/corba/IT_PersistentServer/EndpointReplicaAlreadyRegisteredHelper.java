/*
 * Converts the EndpointReplicaAlreadyRegistered exception, which has no fields, between Any values
 * and CDR streams. type() creates the exception TypeCode with an empty member array once and
 * returns the cached copy after that. insert tags the Any with it before writing, and extract
 * checks it before reading. The encoded form is only the repository id string, which write emits
 * and read discards.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaAlreadyRegisteredHelper
{
    /**
     * Cached TypeCode; null until type() is first called.
     */
    private static TypeCode _type;

    public static void insert(Any any, EndpointReplicaAlreadyRegistered s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static EndpointReplicaAlreadyRegistered extract(Any any)
    {
        // Requires an exact TypeCode match; anything else raises BAD_TYPECODE.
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
            _type = _orb().create_exception_tc(id(), "EndpointReplicaAlreadyRegistered", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplicaAlreadyRegistered:1.0";
    }

    public static EndpointReplicaAlreadyRegistered read(InputStream _input)
    {
        EndpointReplicaAlreadyRegistered _ret = new EndpointReplicaAlreadyRegistered();
        // Drops the repository id that write placed on the stream.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, EndpointReplicaAlreadyRegistered _value)
    {
        _out.write_string(id());
    }

    public EndpointReplicaAlreadyRegisteredHelper()
    {
    }
}
