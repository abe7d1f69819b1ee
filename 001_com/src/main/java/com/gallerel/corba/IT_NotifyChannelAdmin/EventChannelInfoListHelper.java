/*
 * Marshals the EventChannelInfoList sequence as an unsigned length followed by each element
 * written through EventChannelInfoHelper. Its TypeCode is an alias that wraps an unbounded
 * sequence of the struct TypeCode, and it is built once and cached. insert and extract go through
 * write and read, and extract checks type compatibility first.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class EventChannelInfoListHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, EventChannelInfo[] that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static EventChannelInfo[] extract(org.omg.CORBA.Any a) {
        // This helper uses equivalent rather than equal, and equivalent ignores aliases, so an Any
        // typed as a plain sequence of EventChannelInfo is also accepted.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_alias_tc(id(), "EventChannelInfoList",
                org.omg.CORBA.ORB.init().create_sequence_tc(0,
                    EventChannelInfoHelper.type()));
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelInfoList:1.0";
    }

    public static EventChannelInfo[] read(
        org.omg.CORBA.portable.InputStream _in) {
        // The count arrives as an unsigned long in a Java int, so a value above Integer.MAX_VALUE
        // becomes negative and the array allocation throws.
        int _n0 = _in.read_ulong();
        EventChannelInfo[] _o0 = new EventChannelInfo[_n0];

        try {
            type().content_type();

            for (int _i0 = 0; _i0 < _n0; _i0++) {
                _o0[_i0] = EventChannelInfoHelper.read(_in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex0) {
            // cannot happen
        }

        return _o0;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out,
        EventChannelInfo[] _s0) {
        _out.write_ulong(_s0.length);

        for (int _i0 = 0; _i0 < _s0.length; _i0++) {
            EventChannelInfoHelper.write(_out, _s0[_i0]);
        }
    }
}
