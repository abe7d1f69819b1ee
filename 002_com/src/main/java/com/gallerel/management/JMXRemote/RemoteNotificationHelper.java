/*
 * Converts RemoteNotification structs between Java objects, CORBA streams and Any values, and
 * publishes their eight-member struct TypeCode. Nested members reuse other helpers: the when field
 * goes through TimestampHelper and notification_value through PropertySeqHelper, both for the
 * TypeCode and for the bytes. insert sets the Any's type and then writes, while extract rejects
 * any Any whose TypeCode is not equal to type() and otherwise reads. The encoding carries no field
 * names, so read, write and the member list in type() must stay in the same order.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Helper class for : RemoteNotification
 */ 

public class RemoteNotificationHelper
{
    public static void insert(org.omg.CORBA.Any a, RemoteNotification that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static RemoteNotification extract(org.omg.CORBA.Any a)
    {
        // A mismatched TypeCode raises BAD_TYPECODE before any byte is read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Cached after the first type() call, which also pulls in the nested Timestamp and PropertySeq
     * TypeCodes.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String __id = "IDL:com.sun.javax.management/JMXRemote/RemoteNotification:1.0";
    public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            // There are eight members, and adding or reordering one here needs the same change in
            // read and write.
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[8];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[0] = new org.omg.CORBA.StructMember(
                                "event_name",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[1] = new org.omg.CORBA.StructMember(
                                "event_description",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _members0[2] = new org.omg.CORBA.StructMember(
                                "event_seq_number",
                                _tcOf_members0,
                                null);
            // Nested TypeCodes come from their own helpers so that the struct description matches
            // what those helpers marshal.
            _tcOf_members0 = TimestampHelper.type();
            _members0[3] = new org.omg.CORBA.StructMember(
                                "when",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = PropertySeqHelper.type();
            _members0[4] = new org.omg.CORBA.StructMember(
                                "notification_value",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[5] = new org.omg.CORBA.StructMember(
                                "agent_name",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[6] = new org.omg.CORBA.StructMember(
                                "managed_mbean_name",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[7] = new org.omg.CORBA.StructMember(
                                "thread_id",
                                _tcOf_members0,
                                null);
            __typeCode = _orb().create_struct_tc(id(),"RemoteNotification",_members0);
                        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return __id;
    }

    public static RemoteNotification read(org.omg.CORBA.portable.InputStream istream)
    {
        // Fields are filled strictly in wire order, and reading them in any other order would
        // shift every later value.
        RemoteNotification value = new RemoteNotification();
        value.event_name = istream.read_string();
        value.event_description = istream.read_string();
        // The unsigned sequence number maps to a Java int, so values past 2147483647 read back
        // negative.
        value.event_seq_number = istream.read_ulong();
        value.when = TimestampHelper.read(istream);
        value.notification_value = PropertySeqHelper.read(istream);
        value.agent_name = istream.read_string();
        value.managed_mbean_name = istream.read_string();
        value.thread_id = istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RemoteNotification value)
    {
        // Write order mirrors read: two strings and the sequence number, then the nested timestamp
        // and property sequence, then the three trailing strings.
        ostream.write_string(value.event_name);
        ostream.write_string(value.event_description);
        ostream.write_ulong(value.event_seq_number);
        TimestampHelper.write(ostream, value.when);
        PropertySeqHelper.write(ostream, value.notification_value);
        ostream.write_string(value.agent_name);
        ostream.write_string(value.managed_mbean_name);
        ostream.write_string(value.thread_id);
    }

}
