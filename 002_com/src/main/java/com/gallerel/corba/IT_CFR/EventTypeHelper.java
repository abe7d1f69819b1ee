package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of enum "EventType"
 */
public class EventTypeHelper
{
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any any, EventType s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
    }

    public static EventType extract(org.omg.CORBA.Any any)
    {
        // Exact equal() match; an alias TypeCode of this enum fails here.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            // Label positions must match the ordinals declared in EventType.
            String[] labels = new java.lang.String[] {"OBJECT_ADDED", "OBJECT_CHANGED", "OBJECT_RENAMED", "OBJECT_REMOVED"};
            _type = _orb().create_enum_tc(id(), "EventType", labels);
        }
        return _type;
    }

    /**
     * Returns a ORB pseudo-object for use in each of the helper
     * methods instead of resolving it from the InitialReferences
     * each time. Initializes the ORB if necessary.
     */
    public static org.omg.CORBA.ORB _orb()
    {

    return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_CFR/EventType:1.0";
    }


    public static EventType read(org.omg.CORBA.portable.InputStream in)
    {
        // A ulong above 2^31-1 becomes negative here and maps to IT_ENUM_MAX.
        return EventType.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, EventType s)
    {
        // A null value throws NullPointerException before anything is written.
        out.write_ulong(s.value());
    }

}
