/*
 * Handles the BridgeAlreadyExists exception in Anys and CDR streams. On the stream, the repository
 * id string comes first and the bridge name follows. The exception TypeCode has one member,
 * bridge_name, typed as BridgeName. It is built on the first call to type() and then cached.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public class BridgeAlreadyExistsHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, BridgeAlreadyExists val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static BridgeAlreadyExists extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null) {
            // One member, matching the single bridge_name field that read() and write() send.
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode tmp_type;

            tmp_type = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.type();
            members[0] = new org.omg.CORBA.StructMember("bridge_name", tmp_type, null);

            _type = _orb().create_exception_tc(id(), "BridgeAlreadyExists", members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeAlreadyExists:1.0";
    }

    public static BridgeAlreadyExists read(org.omg.CORBA.portable.InputStream stream)
    {
        BridgeAlreadyExists result;
        // Reads and discards the leading repository id. The stream is not checked against id().
        stream.read_string();

        result = new BridgeAlreadyExists();
        result.bridge_name = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.read(stream);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream stream, BridgeAlreadyExists value)
    {
        // The id is written before the name, the same order in which read() takes them.
        stream.write_string(id());

        com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.write(stream, value.bridge_name);
    }

}
