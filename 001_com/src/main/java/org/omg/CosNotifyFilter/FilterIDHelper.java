/*
 * Maps the FilterID alias, an IDL long carried as a Java int, to and from Any values and streams.
 * Its TypeCode is an alias named FilterID over the primitive long TypeCode, built once and cached.
 * FilterIDSeqHelper reuses this TypeCode as its element type.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterIDHelper {
    private static TypeCode _type = null;

    public FilterIDHelper() {
        ;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    /**
     * Uses equivalent rather than equal, so an Any typed as a plain long without the alias is also
     * accepted.
     */
    public static int extract(Any any) {
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {
        return "IDL:omg.org/CosNotifyFilter/FilterID:1.0";
    }

    public static void insert(Any any, int value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static int read(InputStream _stream) {
        // Reads a signed 32-bit value, and write uses the matching write_long, so every int
        // round-trips unchanged, negative values included.
        int value = _stream.read_long();
        return value;
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_long);
            _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/FilterID:1.0", "FilterID", _tc_td_0);
        }
        return _type;
    }

    public static void write(OutputStream _stream, int value) {
        _stream.write_long(value);
    }

}
