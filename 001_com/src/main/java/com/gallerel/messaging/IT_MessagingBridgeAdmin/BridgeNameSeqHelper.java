/*
 * Defines BridgeNameSeq in this module as an alias of the IT_MessagingBridge BridgeNameSeq type.
 * Stream reading and writing of the String array are handed to that module's helper, so both
 * aliases share one encoding.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class BridgeNameSeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, String val[])
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static String[] extract(org.omg.CORBA.Any any)
    {
        // Because aliases are compared with equivalent(), an Any typed with the underlying
        // sequence type also passes this check.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            org.omg.CORBA.TypeCode tmp_type;
            // Takes its TypeCode from the other module's sequence helper before adding this
            // module's alias around it.
            tmp_type = com.gallerel.messaging.IT_MessagingBridge.BridgeNameSeqHelper.type();
            _type = _orb().create_alias_tc("IDL:iona.com/IT_MessagingBridgeAdmin/BridgeNameSeq:1.0", "BridgeNameSeq", tmp_type);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeNameSeq:1.0";
    }

    public static String[] read(org.omg.CORBA.portable.InputStream stream)
    {
        return com.gallerel.messaging.IT_MessagingBridge.BridgeNameSeqHelper.read(stream);
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, String value[])
    {
        com.gallerel.messaging.IT_MessagingBridge.BridgeNameSeqHelper.write(stream, value);
    }

}
