/*
 * Marshals the UnsupportedQoS exception. Its exception TypeCode has the single member qos_err. On
 * the wire the repository id string comes first, then the PropertyError sequence. write emits id()
 * and then the sequence. read consumes the leading string and fills qos_err on an exception made
 * with the no-argument constructor. The TypeCode is built once on first use and kept in a static
 * field.
 */
package org.omg.CosNotification;

import org.omg.CORBA.ORB;

public class UnsupportedQoSHelper
{

    public static void insert(org.omg.CORBA.Any a, UnsupportedQoS t) {
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static UnsupportedQoS extract(org.omg.CORBA.Any a) {
        // A non-equal TypeCode fails with BAD_TYPECODE before any read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
            // The single member is the PropertyError sequence, the same data that read and write
            // carry after the id.
            _members[0] = new org.omg.CORBA.StructMember("qos_err",
                    PropertyErrorSeqHelper.type(), null);

            _type = _orb().create_exception_tc(UnsupportedQoSHelper.id(),
                    "UnsupportedQoS", _members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotification/UnsupportedQoS:1.0";
    }

    public static UnsupportedQoS read(org.omg.CORBA.portable.InputStream is) {
        UnsupportedQoS t = new UnsupportedQoS();
        // Reads and discards the repository id that write emits first, without comparing it.
        is.read_string();
        t.qos_err = PropertyErrorSeqHelper.read(is);
        return t;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,
            UnsupportedQoS t) {
        // The id must precede the sequence because read expects a string first.
        os.write_string(id());
        PropertyErrorSeqHelper.write(os, t.qos_err);
    }

}
