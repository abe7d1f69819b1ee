/*
 * Marshals the field-less FilterNotFound exception, whose wire form is only its repository id
 * string. Its TypeCode is an exception TypeCode with an empty member list, built once and cached
 * in _type. insert and extract wrap this stream form in an Any after setting or checking that
 * TypeCode.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterNotFoundHelper {
    private static TypeCode _type = null;

    public FilterNotFoundHelper() {
        ;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static org.omg.CosNotifyFilter.FilterNotFound extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {
        return "IDL:omg.org/CosNotifyFilter/FilterNotFound:1.0";
    }

    public static void insert(Any any, org.omg.CosNotifyFilter.FilterNotFound value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Because the exception has no members, reading consumes only the id string. The returned
     * instance is new and carries no reason text from the sender.
     */
    public static org.omg.CosNotifyFilter.FilterNotFound read(InputStream _stream) {
        // skip the repository id
        _stream.read_string();
        org.omg.CosNotifyFilter.FilterNotFound value = new org.omg.CosNotifyFilter.FilterNotFound();
        return value;
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "FilterNotFound", _s);
        }
        return _type;
    }

    /**
     * The wire form matches read: a single string holding the repository id and nothing after it.
     */
    public static void write(OutputStream _stream, org.omg.CosNotifyFilter.FilterNotFound value) {
        _stream.write_string(id());
    }

}
