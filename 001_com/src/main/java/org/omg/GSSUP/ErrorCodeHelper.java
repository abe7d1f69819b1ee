/*
 * Marshals the GSSUP ErrorCode, an alias of IDL unsigned long, as a Java int. type() caches an
 * alias TypeCode wrapping the ulong primitive, and ErrorTokenHelper embeds that code as its member
 * type. read and write each move a single ulong.
 */
package org.omg.GSSUP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ErrorCodeHelper {
    private static TypeCode _type;

    public static void insert(Any any, int value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static int extract(Any any) {
        // equivalent ignores alias layers, so an Any tagged with the bare ulong TypeCode also
        // passes this check.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode ulongType = _orb().get_primitive_tc(TCKind.tk_ulong);
            _type = _orb().create_alias_tc("IDL:omg.org/GSSUP/ErrorCode:1.0", "ErrorCode", ulongType);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/GSSUP/ErrorCode:1.0";
    }

    public static int read(InputStream is) {
        // Java has no unsigned int, so a wire value of 4294967295 comes back as -1. Writing -1
        // sends the same 32 bits back out.
        return is.read_ulong();
    }

    public static void write(OutputStream os, int value) {
        os.write_ulong(value);
    }
}
