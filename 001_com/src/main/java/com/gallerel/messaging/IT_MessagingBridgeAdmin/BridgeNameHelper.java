/*
 * Defines BridgeName in this module as an alias of the IT_MessagingBridge BridgeName type. All
 * reading and writing is handed to that module's helper, so both names have the same wire format.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class BridgeNameHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, String val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static String extract(org.omg.CORBA.Any any)
    {
        // equivalent() ignores alias layers, so an Any typed either with this alias or with the
        // underlying type is accepted.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            org.omg.CORBA.TypeCode tmp_type;
            // The alias TypeCode wraps the other module's BridgeName TypeCode.
            tmp_type = com.gallerel.messaging.IT_MessagingBridge.BridgeNameHelper.type();
            _type = _orb().create_alias_tc("IDL:iona.com/IT_MessagingBridgeAdmin/BridgeName:1.0", "BridgeName", tmp_type);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeName:1.0";
    }

    public static String read(org.omg.CORBA.portable.InputStream stream)
    {
        return com.gallerel.messaging.IT_MessagingBridge.BridgeNameHelper.read(stream);
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, String value)
    {
        com.gallerel.messaging.IT_MessagingBridge.BridgeNameHelper.write(stream, value);
    }

}
