/*
 * Marshals the GSSUP ErrorToken struct, whose only member, error_code, is encoded through
 * ErrorCodeHelper. type() builds and caches a struct TypeCode with that single member. Structs add
 * nothing on the wire, so a token's encoding is just the one ulong code.
 */
package org.omg.GSSUP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ErrorTokenHelper {
    private static TypeCode _type;

    public static void insert(Any any, ErrorToken value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ErrorToken extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[1];
            TypeCode errorCodeType = ErrorCodeHelper.type();
            // The third argument, the member's IDL type definition, is passed as null; only the
            // member's name and TypeCode are given.
            members[0] = new StructMember("error_code", errorCodeType, null);
            _type = _orb().create_struct_tc(id(), "ErrorToken", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/GSSUP/ErrorToken:1.0";
    }

    public static ErrorToken read(InputStream is) {
        // Each call returns a new token whose error_code is filled from the stream.
        ErrorToken token = new ErrorToken();
        token.error_code = ErrorCodeHelper.read(is);
        return token;
    }

    public static void write(OutputStream os, ErrorToken token) {
        // Writes only the code, and a null token throws NullPointerException on the field access.
        ErrorCodeHelper.write(os, token.error_code);
    }
}
