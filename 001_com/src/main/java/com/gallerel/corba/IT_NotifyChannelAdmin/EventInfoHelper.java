/*
 * Marshals the EventInfo struct, made of two unsigned counters and an evicting flag, to and from
 * streams and Anys. write emits queued_events, events_in_memory and evicting in that order, and
 * read consumes the same order, matching the member order of the cached struct TypeCode. insert
 * and extract wrap these calls with TypeCode setup and checking.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class EventInfoHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, EventInfo s) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, s);
    }

    public static EventInfo extract(org.omg.CORBA.Any a) {
        // extract uses equal, so the Any must carry exactly this struct TypeCode; any mismatch
        // throws BAD_TYPECODE before reading.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            // Each ulong member is carried in a Java int, so counts above Integer.MAX_VALUE read
            // back as negative numbers, while write sends the same 32 bits unchanged.
            _tc = org.omg.CORBA.ORB.init()
                .create_struct_tc(id(), "EventInfo",
                new org.omg.CORBA.StructMember[] {new org.omg.CORBA.StructMember("queued_events",
                        org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
                        null), new org.omg.CORBA.StructMember("events_in_memory",
                        org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
                        null), new org.omg.CORBA.StructMember("evicting",
                        org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean),
                        null), });
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventInfo:1.0";
    }

    public static EventInfo read(org.omg.CORBA.portable.InputStream in) {
        EventInfo result = new EventInfo();
        result.queued_events = in.read_ulong();
        result.events_in_memory = in.read_ulong();
        result.evicting = in.read_boolean();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
        EventInfo s) {
        out.write_ulong(s.queued_events);
        out.write_ulong(s.events_in_memory);
        out.write_boolean(s.evicting);
    }
}
