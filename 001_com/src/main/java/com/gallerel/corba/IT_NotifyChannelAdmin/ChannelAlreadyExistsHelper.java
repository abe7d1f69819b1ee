/*
 * Marshals ChannelAlreadyExists to and from CDR streams and Anys. insert sets the Any's TypeCode
 * and then writes through write, while extract checks the TypeCode before reading through read. On
 * the wire the repository id string comes first and the name string follows, so read and write
 * must stay in step.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ChannelAlreadyExistsHelper {
    public static ORB _orb() {
        return ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a,
        ChannelAlreadyExists s) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, s);
    }

    public static ChannelAlreadyExists extract(org.omg.CORBA.Any a) {
        // equal demands an identical TypeCode, so an Any holding any other type fails with
        // BAD_TYPECODE before a byte is read.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc;

    /**
     * Builds the exception TypeCode on first use and caches it in _tc; its single string member
     * mirrors the one field that write emits after the id.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            _tc = org.omg.CORBA.ORB.init()
                .create_exception_tc(id(), "ChannelAlreadyExists",
                new org.omg.CORBA.StructMember[] {new org.omg.CORBA.StructMember("name",
                        org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
                        null), });
        }

        return _tc;
    }

    public static String id() {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ChannelAlreadyExists:1.0";
    }

    public static ChannelAlreadyExists read(org.omg.CORBA.portable.InputStream in) {
        ChannelAlreadyExists result = new ChannelAlreadyExists();
        // skip the repository id that precedes the members
        in.read_string();

        result.name = in.read_string();
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
        ChannelAlreadyExists s) {
        out.write_string(id());
        out.write_string(s.name);
    }
}
