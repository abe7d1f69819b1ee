/*
 * Marshals the ActivateEndpointsNotFound exception, whose one field failed_endpoints is an
 * EndpointIdList. write sends the repository id and then the list through EndpointIdListHelper,
 * and read skips the id string and reads the list back in the same order. type() caches an
 * exception TypeCode whose single member takes its type from EndpointIdListHelper.type(). insert
 * and extract both use that TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActivateEndpointsNotFoundHelper
{
    private static TypeCode _type;

    public static void insert(Any any, ActivateEndpointsNotFound s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ActivateEndpointsNotFound extract(Any any)
    {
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
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode endpointsType = EndpointIdListHelper.type();
            // The member name and its position must agree with the field that read and write
            // handle.
            members[0] = new org.omg.CORBA.StructMember("failed_endpoints", endpointsType, null);
            _type = _orb().create_exception_tc(id(), "ActivateEndpointsNotFound", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/ActivateEndpointsNotFound:1.0";
    }

    public static ActivateEndpointsNotFound read(InputStream _input)
    {
        ActivateEndpointsNotFound _ret = new ActivateEndpointsNotFound();
        // Consumes the leading repository id first; without it, the string's length prefix would
        // be read as the list count.
        _input.read_string();
        _ret.failed_endpoints = EndpointIdListHelper.read(_input);
        return _ret;
    }

    public static void write(OutputStream _out, ActivateEndpointsNotFound _value)
    {
        _out.write_string(id());
        // A null failed_endpoints throws NullPointerException inside EndpointIdListHelper.write
        // when it takes the array length.
        EndpointIdListHelper.write(_out, _value.failed_endpoints);
    }

    public ActivateEndpointsNotFoundHelper()
    {
    }
}
