/*
 * Marshals the EventChannelInfo struct, which holds a channel's name, id and reference, to and
 * from streams and Anys. Fields go on the wire as name, then id through the standard ChannelID
 * helper, then reference through the standard EventChannel helper, with no leading repository id.
 * read consumes the fields in that same order. type builds the matching struct TypeCode once and
 * caches it.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class EventChannelInfoHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a,
        EventChannelInfo s) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, s);
    }

    public static EventChannelInfo extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    /**
     * The reference member uses the standard notification EventChannel TypeCode, not this
     * package's EventChannelHelper, which matches the helper that read and write use for that
     * field.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_struct_tc(id(), "EventChannelInfo",
                new org.omg.CORBA.StructMember[] {new org.omg.CORBA.StructMember("name",
                        org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
                        null), new org.omg.CORBA.StructMember("id",
                        org.omg.CosNotifyChannelAdmin.ChannelIDHelper.type(),
                        null), new org.omg.CORBA.StructMember("reference",
                        org.omg.CosNotifyChannelAdmin.EventChannelHelper.type(),
                        null), });
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelInfo:1.0";
    }

    public static EventChannelInfo read(org.omg.CORBA.portable.InputStream in) {
        EventChannelInfo result = new EventChannelInfo();
        // The fields must be read in the order write emits them, because a struct carries no field
        // tags and a swapped step would misparse every byte that follows.
        result.name = in.read_string();
        result.id = org.omg.CosNotifyChannelAdmin.ChannelIDHelper.read(in);
        result.reference = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
        EventChannelInfo s) {
        out.write_string(s.name);
        org.omg.CosNotifyChannelAdmin.ChannelIDHelper.write(out, s.id);
        org.omg.CosNotifyChannelAdmin.EventChannelHelper.write(out,
            s.reference);
    }
}
