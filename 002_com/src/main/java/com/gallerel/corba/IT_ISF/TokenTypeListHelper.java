/*
 * Marshals TokenTypeList, an unbounded sequence of TokenType strings mapped to String[]: write
 * sends the element count and then each string, read rebuilds the array in that same order, and
 * type() caches an alias over the sequence typecode.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TokenTypeListHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, String value[]) {
        any.type (type());
        write (any.create_output_stream(), value);
    }

    public static String[] extract(Any any) {
        if ( !any.type().equivalent(type()) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _typeCode;
            _typeCode = TokenTypeHelper.type();
            // A bound of 0 makes the sequence unbounded.
            _type = _orb().create_sequence_tc(0, _typeCode);
            _type = _orb().create_alias_tc(id(), "TokenTypeList", _type);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/TokenTypeList:1.0";
    }

    public static String[] read(InputStream istream) {
        String new_one[] = null;
        // The count comes first as an unsigned long; for example 2 followed by two strings yields
        // a two-element array, and 0 yields an empty array.
        int _len0 = istream.read_ulong();
        new_one = new String[_len0];
        try {
            TokenTypeListHelper.type().content_type();
            for (int _o0 = 0; _o0 < new_one.length; ++_o0)
                new_one[_o0] = TokenTypeHelper.read(istream);
        } catch(BadKind ex) { }
        return new_one;
    }

    public static void write(OutputStream ostream, String value[]) {
        // A null array fails here on length; each element is then written with TokenTypeHelper.
        ostream.write_ulong(value.length);
        for (int _i0 = 0; _i0 < value.length; ++_i0)
            TokenTypeHelper.write(ostream, value[_i0]);
    }

}
