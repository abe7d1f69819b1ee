/*
 * Marshals arrays of RemoteNotificationFilter as an unbounded CORBA sequence aliased under the
 * name RemoteNotificationFilterList. On the wire this is an unsigned count followed by each
 * element in RemoteNotificationFilterHelper's struct layout, and insert and extract wrap the same
 * encoding in an Any.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Helper class for : RemoteNotificationFilterList
 */ 

public class RemoteNotificationFilterListHelper
{
    public static void insert(org.omg.CORBA.Any a, RemoteNotificationFilter[] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static RemoteNotificationFilter[] extract(org.omg.CORBA.Any a)
    {
        // equivalent, unlike equal, ignores alias and name differences, so an Any typed with the
        // bare sequence TypeCode also passes.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static String __id = "IDL:com.sun.javax.management/JMXRemote/RemoteNotificationFilterList:1.0";
    public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = RemoteNotificationFilterHelper.type();
            // A bound of 0 makes the sequence unbounded.
            _tcOf_members0 = _orb().create_sequence_tc(0, _tcOf_members0);
            __typeCode = _orb().create_alias_tc(RemoteNotificationFilterListHelper.id(), "RemoteNotificationFilterList", _tcOf_members0);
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

    public static RemoteNotificationFilter[] read(org.omg.CORBA.portable.InputStream istream)
    {
        RemoteNotificationFilter value[] = null;
        // The count sizes the array before any element is read, and a count of 0 yields an empty
        // array.
        int _len0 = istream.read_ulong();
        value = new RemoteNotificationFilter[_len0];
        try
        {
            // Elements are only read when the content type is available
            RemoteNotificationFilterListHelper.type().content_type();
            for (int _o1 = 0;_o1 < value.length; ++_o1)
                value[_o1] = RemoteNotificationFilterHelper.read(istream);
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
        {
        }
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RemoteNotificationFilter[] value)
    {
        // For example, two filters write the count 2, then id, allowed_events and allowed_sources
        // for the first filter and then for the second.
        ostream.write_ulong(value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            RemoteNotificationFilterHelper.write(ostream, value[_i0]);
    }

}
