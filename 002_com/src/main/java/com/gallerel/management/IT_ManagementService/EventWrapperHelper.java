/*
 * Marshals EventWrapper structs to and from CORBA streams and Any values and describes them with a
 * struct TypeCode. read and write walk the same four fields in the same order: notification
 * through RemoteNotificationHelper, severity as an unsigned short, sequence_base as a string and
 * sequence_number as a 64-bit integer. type() builds the TypeCode once and caches it, and insert
 * and extract use it to tag and check the Any.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EventWrapperHelper {
    private static TypeCode _type = null;

    public EventWrapperHelper() {
    } // ctor

    public static void insert(Any any, com.gallerel.management.IT_ManagementService.EventWrapper value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    } // insert

    public static com.gallerel.management.IT_ManagementService.EventWrapper extract(Any any) {
        // Exact TypeCode equality is required here, while EventWrapperListHelper.extract accepts
        // equivalent types.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            // The member order here must match read and write, because a peer decoding by TypeCode
            // walks the members in this order.
            StructMember _s6[] = new StructMember[4];
            TypeCode _tc_notification7_0 = com.gallerel.management.JMXRemote.RemoteNotificationHelper.type();
            _s6[0] = new StructMember("notification", _tc_notification7_0, null);
            // severity is an unsigned short on the wire while the Java field is a signed short;
            // both hold the same 16 bits.
            TypeCode _tc_severity8_0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _s6[1] = new StructMember("severity", _tc_severity8_0, null);
            TypeCode _tc_sequence_base9_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s6[2] = new StructMember("sequence_base", _tc_sequence_base9_0, null);
            TypeCode _tc_sequence_number10_0 = _orb().get_primitive_tc(TCKind.tk_longlong);
            _s6[3] = new StructMember("sequence_number", _tc_sequence_number10_0, null);
            _type = _orb().create_struct_tc(com.gallerel.management.IT_ManagementService.EventWrapperHelper.id(),
                    "EventWrapper", _s6);
        }
        return _type;
    } // type

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/EventWrapper:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.EventWrapper read(InputStream istream) {
        com.gallerel.management.IT_ManagementService.EventWrapper value = new com.gallerel.management.IT_ManagementService.EventWrapper();
        // The stream carries no field tags, so the fields must be read in exactly the order write
        // emits them.
        value.notification = com.gallerel.management.JMXRemote.RemoteNotificationHelper.read(istream);
        value.severity = istream.read_ushort();
        value.sequence_base = istream.read_string();
        value.sequence_number = istream.read_longlong();
        return value;
    } // read

    public static void write(OutputStream ostream, com.gallerel.management.IT_ManagementService.EventWrapper value) {
        // value must be non-null; its notification goes first, matching the struct TypeCode.
        com.gallerel.management.JMXRemote.RemoteNotificationHelper.write(ostream, value.notification);
        ostream.write_ushort(value.severity);
        ostream.write_string(value.sequence_base);
        ostream.write_longlong(value.sequence_number);
    } // write

} // class EventWrapperHelper
