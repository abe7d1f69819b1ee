/*
 * Marshals Token values for CORBA: type() builds and caches a struct typecode from the TokenType
 * and Octets member typecodes, read and write stream the two fields in declaration order, and
 * insert and extract wrap those same steps in an Any.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TokenHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, Token value) {
        any.type (type());
        write (any.create_output_stream(), value);
    }

    public static Token extract(Any any) {
        // Requires the Any's typecode to be equal to the cached struct typecode; otherwise
        // BAD_TYPECODE is thrown before any bytes are read.
        if ( !any.type().equal(type()) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type() {
        // Built once on first use and kept in _type; the member order here (type, then data) must
        // match the order read and write use.
        if (_type == null) {
            StructMember members[] = new StructMember[2];
            TypeCode _memberType = null;
            _memberType = TokenTypeHelper.type();
            members[0] = new StructMember ("type", _memberType, null);
            _memberType = OctetsHelper.type();
            members[1] = new StructMember ("data", _memberType, null);
            _type = _orb().create_struct_tc(TokenHelper.id(), "Token", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/Token:1.0";
    }

    public static Token read(InputStream istream) {
        Token value = new Token();
        value.type = TokenTypeHelper.read (istream);
        value.data = OctetsHelper.read (istream);
        return value;
    }

    public static void write(OutputStream ostream, Token value) {
        // Fields go out type first and then data, the order read expects them back.
        TokenTypeHelper.write (ostream, value.type);
        OctetsHelper.write (ostream, value.data);
    }

}
