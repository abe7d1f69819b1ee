/*
 * Marshals the EventWrapperList type, an alias for an unbounded sequence of EventWrapper, to and
 * from Java arrays. write sends the element count as an unsigned long and then each element
 * through EventWrapperHelper. read reverses that, allocating an array of the received length
 * first. The alias TypeCode, built once from EventWrapperHelper.type(), tags and checks Any
 * values.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EventWrapperListHelper {
    private static TypeCode _type = null;

    public EventWrapperListHelper() {
    } // ctor

    public static void insert(Any any, com.gallerel.management.IT_ManagementService.EventWrapper[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    } // insert

    public static com.gallerel.management.IT_ManagementService.EventWrapper[] extract(Any any) {
        // equivalent looks through alias names, so an Any typed as the bare sequence is also
        // accepted.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = com.gallerel.management.IT_ManagementService.EventWrapperHelper.type();
            // A bound of 0 means the sequence has no maximum length.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(com.gallerel.management.IT_ManagementService.EventWrapperListHelper.id(),
                    "EventWrapperList", _tc_td_0);
        }
        return _type;
    } // type

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/EventWrapperList:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.EventWrapper[] read(InputStream istream) {
        com.gallerel.management.IT_ManagementService.EventWrapper value[] = null;
        // Example: a stream starting with count 3 allocates three slots and then reads three
        // structs back to back.
        int _l_seq0 = istream.read_ulong();
        value = new com.gallerel.management.IT_ManagementService.EventWrapper[_l_seq0];
        try {
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0) {
                value[_i_seq0] = com.gallerel.management.IT_ManagementService.EventWrapperHelper.read(istream);
            } // for
        } catch (BadKind ex) {
        }
        return value;
    } // read

    public static void write(OutputStream ostream, com.gallerel.management.IT_ManagementService.EventWrapper[] value) {
        // value must be non-null; a zero-length array writes only the count 0 and no elements.
        ostream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; ++_i_seq0) {
            com.gallerel.management.IT_ManagementService.EventWrapperHelper.write(ostream, value[_i_seq0]);
        } // for
    } // write

} // class EventWrapperListHelper
