/*
 * Marshals the InvalidEndpoint exception as its repository ID followed by the endpoint struct and
 * the code. EndpointInfoHelper and InvalidEndpointCodeHelper handle those two parts. type() builds
 * and caches an exception TypeCode from the two members, and extract checks an Any against it with
 * equal before reading.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class InvalidEndpointHelper
{
    public static void insert(org.omg.CORBA.Any any, InvalidEndpoint value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static InvalidEndpoint extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Member order (endpoint, code) matches the order that read and write use on the
            // stream.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _tcOf_members0 = EndpointInfoHelper.type();
            _members[0] = new org.omg.CORBA.StructMember("endpoint", _tcOf_members0, null);
            org.omg.CORBA.TypeCode _tcOf_members1 = InvalidEndpointCodeHelper.type();
            _members[1] = new org.omg.CORBA.StructMember("code", _tcOf_members1, null);
            _type = _orb().create_exception_tc(id(), "InvalidEndpoint", _members);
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
     * Expects the repository ID first, then the endpoint struct, then the code, which is exactly
     * what write produces.
     */
    public static InvalidEndpoint read(org.omg.CORBA.portable.InputStream in)
    {
        // read and discard the repository ID
        in.read_string();

        InvalidEndpoint _ret = new InvalidEndpoint();
        _ret.endpoint = EndpointInfoHelper.read(in);
        _ret.code = InvalidEndpointCodeHelper.read(in);
        return _ret;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, InvalidEndpoint _s)
    {
        // write the repository ID
        out.write_string(id());

        // A null endpoint reaches EndpointInfoHelper.write, which dereferences it, so both fields
        // must be set before the exception is marshalled.
        EndpointInfoHelper.write(out, _s.endpoint);
        InvalidEndpointCodeHelper.write(out, _s.code);
    }

    private static org.omg.CORBA.TypeCode _type;

    private final static String _id = "IDL:iona.com/IT_MessagingBridgeAdmin/InvalidEndpoint:1.0";

}
