/*
 * Marshals the TokenType alias, which is an IDL string: values travel as plain strings, while
 * type() wraps the string typecode in a named alias and caches it for Any insertion and
 * extraction.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TokenTypeHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, String value) {
        any.type (type());
        write (any.create_output_stream(), value);
    }

    public static String extract(Any any) {
        // Uses equivalent, which looks through aliases, so an Any typed with the plain string
        // typecode also passes this check.
        if ( !any.type().equivalent(type()) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // First fetches the primitive string typecode, then replaces _type with the alias
            // built around it.
            _type = _orb().get_primitive_tc(TCKind.tk_string);
            _type = _orb().create_alias_tc(TokenTypeHelper.id(), "TokenType", _type);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/TokenType:1.0";
    }

    public static String read(InputStream istream) {
        String new_one;
        new_one = istream.read_string();
        return new_one;
    }

    public static void write(OutputStream ostream, String value) {
        ostream.write_string(value);
    }

}
