/*
 * Marshals ObserverId, an alias for IDL unsigned long held in a Java int: write and read move one
 * ulong, type() caches the alias TypeCode, and insert and extract wrap them for an Any.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverIdHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write ObserverId instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, int value) {
        _stream.write_ulong(value);
    }

    /** Read ObserverId instance from the stream */
    public static int read(org.omg.CORBA.portable.InputStream _stream) {
        int value = 0;
        // ulong maps to Java int, so values above 2147483647 appear negative, e.g. 4294967295
        // reads as -1; the cast changes nothing.
        value = (int)_stream.read_ulong();
        return value;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** return the Repository ID for this type */
    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/ObserverId:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, int value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static int extract(org.omg.CORBA.Any any) {
        // equivalent looks through the alias, so an Any holding a plain ulong TypeCode is also
        // accepted.
        if (!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_POAIMRAdmin/ObserverId:1.0", "ObserverId", _tc_td_0);
        }
        return _type;
    }

}
