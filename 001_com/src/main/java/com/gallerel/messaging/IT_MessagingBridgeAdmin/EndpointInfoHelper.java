/*
 * Marshals EndpointInfo as a CORBA struct by passing each field, in a fixed order, to the helper
 * of its type in the IT_MessagingBridge package. type() builds and caches a struct TypeCode from
 * those helpers' TypeCodes. insert and extract wrap this for Any values, and extract rejects an
 * Any whose TypeCode is not equal to this one.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class EndpointInfoHelper
{
    public static void insert(org.omg.CORBA.Any any, EndpointInfo value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static EndpointInfo extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Members are listed in the same order as read and write handle the fields: admin,
            // type, name; the TypeCode must keep that order to describe the wire layout.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[3];
            org.omg.CORBA.TypeCode _tcOf_members0 = com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.type();
            _members[0] = new org.omg.CORBA.StructMember("admin", _tcOf_members0, null);
            org.omg.CORBA.TypeCode _tcOf_members1 = com.gallerel.messaging.IT_MessagingBridge.EndpointTypeHelper.type();
            _members[1] = new org.omg.CORBA.StructMember("type", _tcOf_members1, null);
            org.omg.CORBA.TypeCode _tcOf_members2 = com.gallerel.messaging.IT_MessagingBridge.EndpointNameHelper.type();
            _members[2] = new org.omg.CORBA.StructMember("name", _tcOf_members2, null);
            _type = _orb().create_struct_tc(id(), "EndpointInfo", _members);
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
     * Reads the fields strictly in declaration order; reading them in another order would misparse
     * the stream.
     */
    public static EndpointInfo read(org.omg.CORBA.portable.InputStream _in)
    {
        EndpointInfo _s = new EndpointInfo();
        _s.admin = com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.read(_in);
        _s.type = com.gallerel.messaging.IT_MessagingBridge.EndpointTypeHelper.read(_in);
        _s.name = com.gallerel.messaging.IT_MessagingBridge.EndpointNameHelper.read(_in);
        return _s;
    }

    /**
     * _s is dereferenced for every field, so a null struct raises NullPointerException before
     * anything is written.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _out, EndpointInfo _s)
    {
        com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.write(_out, _s.admin);
        com.gallerel.messaging.IT_MessagingBridge.EndpointTypeHelper.write(_out, _s.type);
        com.gallerel.messaging.IT_MessagingBridge.EndpointNameHelper.write(_out, _s.name);
    }

    private static org.omg.CORBA.TypeCode _type;

    private final static String _id = "IDL:iona.com/IT_MessagingBridgeAdmin/EndpointInfo:1.0";

}
