/*
 * Marshals ProxyConsumerInfo structs to and from CORBA streams and Any values and describes them
 * with a struct TypeCode. read and write handle the five fields in one fixed order: three unsigned
 * longs, the state through ProxyStateHelper, then an object reference; insert and extract are
 * built on them. type assembles the struct TypeCode once, taking the state member's TypeCode from
 * ProxyStateHelper, and caches it in a static field.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.ORB;

public class ProxyConsumerInfoHelper
{
    private static org.omg.CORBA.TypeCode typeCode;

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    public static com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo extract(org.omg.CORBA.Any any)
    {
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream stream = any.create_input_stream();
        return read(stream);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (typeCode == null)
        {
            // The member order here must match the field order read and write use; changing one
            // without the others would make the TypeCode describe a layout the bytes do not
            // follow.
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[5];
            {
                org.omg.CORBA.TypeCode temp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
                members[0] = new org.omg.CORBA.StructMember("total_retries", temp, null);
            }
            {
                org.omg.CORBA.TypeCode temp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
                members[1] = new org.omg.CORBA.StructMember("current_retries", temp, null);
            }
            {
                org.omg.CORBA.TypeCode temp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
                members[2] = new org.omg.CORBA.StructMember("event_counter", temp, null);
            }
            {
                // The state member takes its TypeCode from ProxyStateHelper, the same helper that
                // read and write use for that field.
                org.omg.CORBA.TypeCode temp = com.gallerel.corba.IT_NotifyChannelAdmin.ProxyStateHelper.type();
                members[3] = new org.omg.CORBA.StructMember("state", temp, null);
            }
            {
                org.omg.CORBA.TypeCode temp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
                members[4] = new org.omg.CORBA.StructMember("client", temp, null);
            }
            typeCode = _orb().create_struct_tc(id(), "ProxyConsumerInfo", members);
        }
        return typeCode;
    }

    public static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyConsumerInfo:1.0";
    }

    /**
     * read fills a fresh struct field by field; each read_ulong result is stored in an int, so a
     * wire value above 2147483647 comes back negative.
     */
    public static com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo read(org.omg.CORBA.portable.InputStream stream)
    {
        com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo value = new com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo();
        value.total_retries = stream.read_ulong();
        value.current_retries = stream.read_ulong();
        value.event_counter = stream.read_ulong();
        value.state = com.gallerel.corba.IT_NotifyChannelAdmin.ProxyStateHelper.read(stream);
        value.client = stream.read_Object();
        return value;
    }

    /**
     * write emits fields in exactly the order read consumes them; the client reference goes to
     * write_Object as it stands.
     */
    public static void write(org.omg.CORBA.portable.OutputStream stream, com.gallerel.corba.IT_NotifyChannelAdmin.ProxyConsumerInfo value)
    {
        stream.write_ulong(value.total_retries);
        stream.write_ulong(value.current_retries);
        stream.write_ulong(value.event_counter);
        com.gallerel.corba.IT_NotifyChannelAdmin.ProxyStateHelper.write(stream, value.state);
        stream.write_Object(value.client);
    }

}
