/*
 * Marshals the FilterDescList type, an alias for an unbounded sequence of FilterDesc, to and from
 * Java arrays. write sends the array length as an unsigned long and then each element through
 * FilterDescHelper. read allocates an array of the received length and fills it in order. type()
 * builds the alias TypeCode once from FilterDescHelper.type() and caches it for insert and
 * extract.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterDescListHelper {
    private static TypeCode _type = null;

    public FilterDescListHelper() {
    } // ctor

    public static void insert(Any any, com.gallerel.management.IT_ManagementService.FilterDesc[] value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    } // insert

    public static com.gallerel.management.IT_ManagementService.FilterDesc[] extract(Any any) {
        // equivalent looks through aliases, so an Any carrying the plain sequence TypeCode is also
        // accepted.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = com.gallerel.management.IT_ManagementService.FilterDescHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc(com.gallerel.management.IT_ManagementService.FilterDescListHelper.id(),
                    "FilterDescList", _tc_td_0);
        }
        return _type;
    } // type

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/FilterDescList:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.FilterDesc[] read(InputStream istream) {
        com.gallerel.management.IT_ManagementService.FilterDesc value[] = null;
        // Example: a stream starting with count 2 yields a two-element array, each element filled
        // by one FilterDescHelper.read call.
        int _l_seq0 = istream.read_ulong();
        value = new com.gallerel.management.IT_ManagementService.FilterDesc[_l_seq0];
        try {
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0) {
                value[_i_seq0] = com.gallerel.management.IT_ManagementService.FilterDescHelper.read(istream);
            } // for
        } catch (BadKind ex) {
        }
        return value;
    } // read

    public static void write(OutputStream ostream, com.gallerel.management.IT_ManagementService.FilterDesc[] value) {
        // A null array fails at value.length; an empty one writes only the count 0.
        ostream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; ++_i_seq0) {
            com.gallerel.management.IT_ManagementService.FilterDescHelper.write(ostream, value[_i_seq0]);
        } // for
    } // write

} // class FilterDescListHelper
