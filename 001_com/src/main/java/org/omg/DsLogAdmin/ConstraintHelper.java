/*
 * Treats Constraint as an alias of the IDL string type. read and write are single
 * read_string/write_string calls, and insert/extract set or check the alias TypeCode that type()
 * creates once and keeps in _type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static String extract(Any any) {
        // equivalent ignores the alias, so an Any with a plain string TypeCode also passes; any
        // other TypeCode throws BAD_TYPECODE.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/Constraint:1.0";
    }
    public static void insert(Any any, String value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static String read(InputStream _stream) {
        String value;
        value = _stream.read_string();
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            // The base type is the unbounded primitive string TypeCode.
            TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _type = _orb().create_alias_tc(id(),"Constraint",_tc_td_0);
        }
        return _type;
    }
    public static void write(OutputStream _stream,String value) {
        _stream.write_string(value);
    }
}
