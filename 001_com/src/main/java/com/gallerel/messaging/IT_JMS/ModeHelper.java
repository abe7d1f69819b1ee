/*
 * Marshals Mode as a ulong holding its value() and reads it back through Mode.from_int. It also
 * builds and caches an enum TypeCode with the two member names, which insert and extract use.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.TypeCode;

public class ModeHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any a, Mode that) {
            a.type(type());
            write(a.create_output_stream(), that);
    }
    public static Mode extract(org.omg.CORBA.Any a) {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Array position sets each member's ordinal: CLIENT_PULL is 0 and SERVER_PUSH is 1,
            // matching Mode's constants.
            String[] members = new String [] {
                "CLIENT_PULL",
                "SERVER_PUSH",
            };
            _type = _orb().create_enum_tc(id(), 
                "Mode", members);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/Mode:1.0";
    }
    public static Mode read(org.omg.CORBA.portable.InputStream _in) {
        // A value outside 0 and 1 yields IT_ENUM_MAX instead of raising an error.
        return Mode.from_int(_in.read_ulong());
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, Mode that) {
        // Writing IT_ENUM_MAX sends Integer.MAX_VALUE, and reading that back yields IT_ENUM_MAX
        // again.
        _out.write_ulong(that.value());
    }
}
