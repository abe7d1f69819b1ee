/*
 * Converts RemoteNotificationFilter structs to and from CORBA streams and Any values, and
 * describes their wire layout as a struct TypeCode. insert stamps the Any with type() and then
 * marshals through write, while extract checks the Any's TypeCode against type() before
 * unmarshalling through read. The encoding carries no field names, so read and write must visit
 * the fields in the same order as the members listed in type(): the unsigned id, then
 * allowed_events, then allowed_sources.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Helper class for : RemoteNotificationFilter
 */ 

public class RemoteNotificationFilterHelper
{
    public static void insert(org.omg.CORBA.Any a, RemoteNotificationFilter that)
    {
        // The TypeCode is set before writing so that the Any describes the bytes that follow.
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static RemoteNotificationFilter extract(org.omg.CORBA.Any a)
    {
        // equal demands an identical TypeCode, and anything else is refused with BAD_TYPECODE
        // instead of being misread.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * Built on the first call to type() and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String __id = "IDL:com.sun.javax.management/JMXRemote/RemoteNotificationFilter:1.0";
    public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[3];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            // Member order here fixes the marshalled order, and read and write follow it.
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _members0[0] = new org.omg.CORBA.StructMember(
                                "id",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[1] = new org.omg.CORBA.StructMember(
                                "allowed_events",
                                _tcOf_members0,
                                null);
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members0[2] = new org.omg.CORBA.StructMember(
                                "allowed_sources",
                                _tcOf_members0,
                                null);
            __typeCode = _orb().create_struct_tc(id(),"RemoteNotificationFilter",_members0);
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

    public static RemoteNotificationFilter read(org.omg.CORBA.portable.InputStream istream)
    {
        RemoteNotificationFilter value = new RemoteNotificationFilter();
        // A ulong arrives as a Java int, so ids above 2147483647 appear negative.
        value.id = istream.read_ulong();
        value.allowed_events = istream.read_string();
        value.allowed_sources = istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RemoteNotificationFilter value)
    {
        ostream.write_ulong(value.id);
        ostream.write_string(value.allowed_events);
        ostream.write_string(value.allowed_sources);
    }

}
