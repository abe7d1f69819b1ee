/*
 * Converts the EventInfo struct to and from CORBA streams and Any values. insert and extract wrap
 * write and read around an Any stamped with the struct TypeCode that type() builds once and
 * caches. read and write must keep the same field order, two unsigned longs then a boolean, or
 * decoded values shift into the wrong fields.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EventInfoHelper {
    /**
     * Stays null until the first type() call builds it; every later call returns the same cached
     * instance.
     */
    private static TypeCode _type;

    public static void insert(Any any, EventInfo value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static EventInfo extract(Any any) {
        // An Any holding any other type, such as a plain ulong, is rejected before its stream is
        // read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        InputStream _stream = any.create_input_stream();
        return read(_stream);
    }


    public static TypeCode type() {
        if (_type == null) {
            StructMember members[] = new StructMember[3];
            // The member order here must match read and write, since the TypeCode describes the
            // encoded layout.
            members[0] = new StructMember("queued_events", _orb().get_primitive_tc(TCKind.tk_ulong), null);
            members[1] = new StructMember("events_in_memory", _orb().get_primitive_tc(TCKind.tk_ulong), null);
            members[2] = new StructMember("evicting", _orb().get_primitive_tc(TCKind.tk_boolean), null);
            _type =
                    _orb().create_struct_tc(id(), "EventInfo", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    public static String id() { return "IDL:iona.com/IT_NotifyChannelAdmin/EventInfo:1.0"; }

    public static EventInfo read(InputStream _stream) {
        EventInfo _ret = new EventInfo();
    // read_ulong returns a Java int, so a count above 2147483647 comes back negative.
    _ret.queued_events = _stream.read_ulong();
    _ret.events_in_memory = _stream.read_ulong();
    _ret.evicting = _stream.read_boolean();
        return _ret;
    }

    public static void write(OutputStream _stream, EventInfo value) {
        _stream.write_ulong(value.queued_events);
        _stream.write_ulong(value.events_in_memory);
        _stream.write_boolean(value.evicting);
    }
}
