/*
 * Defines InvalidEndpointCode in this module as an alias for the same-named type in
 * IT_MessagingBridge. The TypeCode is an alias that wraps that module's TypeCode, and read and
 * write simply delegate to that helper, so the wire form is identical to the one there.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class InvalidEndpointCodeHelper
{
    public static void insert(org.omg.CORBA.Any any, short value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static short extract(org.omg.CORBA.Any any)
    {
        // Unlike equal in the other helpers, equivalent ignores aliases, so an Any typed with the
        // underlying TypeCode is also accepted.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /**
     * Built once and cached, like the other helpers' TypeCodes.
     */
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _ptc = com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointCodeHelper.type();
            _type = _orb().create_alias_tc(id(), "InvalidEndpointCode", _ptc);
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

    public static short read(org.omg.CORBA.portable.InputStream _in)
    {
        return com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointCodeHelper.read(_in);
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, short _s)
    {
        com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointCodeHelper.write(_out, _s);
    }

    private static org.omg.CORBA.TypeCode _type;

    private final static String _id = "IDL:iona.com/IT_MessagingBridgeAdmin/InvalidEndpointCode:1.0";

}
