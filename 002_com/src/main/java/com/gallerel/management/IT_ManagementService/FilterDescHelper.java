/*
 * Marshals FilterDesc structs to and from CORBA streams and Any values and supplies their struct
 * TypeCode. write sends event_type as a string and then severity as an unsigned short, and read
 * takes them back in that order into a new FilterDesc. type() builds the TypeCode on the first
 * call and caches it in a static field, which insert and extract use to tag and check Any values.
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

public class FilterDescHelper {
    private static TypeCode _type = null;

    public FilterDescHelper() {
    } // ctor

    public static void insert(Any any, com.gallerel.management.IT_ManagementService.FilterDesc value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    } // insert

    public static com.gallerel.management.IT_ManagementService.FilterDesc extract(Any any) {
        // Only an exactly equal TypeCode is accepted; anything else raises BAD_TYPECODE before the
        // stream is touched.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(any.create_input_stream());
        }
    } // extract

    public static TypeCode type() {
        if (_type == null) {
            // Members are listed in the same order read and write use.
            StructMember _s11[] = new StructMember[2];
            TypeCode _tc_event_type12_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s11[0] = new StructMember("event_type", _tc_event_type12_0, null);
            TypeCode _tc_severity13_0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _s11[1] = new StructMember("severity", _tc_severity13_0, null);
            _type = _orb().create_struct_tc(com.gallerel.management.IT_ManagementService.FilterDescHelper.id(),
                    "FilterDesc", _s11);
        }
        return _type;
    } // type

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_ManagementService/FilterDesc:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.FilterDesc read(InputStream istream) {
        com.gallerel.management.IT_ManagementService.FilterDesc value = new com.gallerel.management.IT_ManagementService.FilterDesc();
        value.event_type = istream.read_string();
        value.severity = istream.read_ushort();
        return value;
    } // read

    public static void write(OutputStream ostream, com.gallerel.management.IT_ManagementService.FilterDesc value) {
        // value must be non-null; no count or tag comes before the fields, so their order alone
        // defines the layout.
        ostream.write_string(value.event_type);
        ostream.write_ushort(value.severity);
    } // write

} // class FilterDescHelper
