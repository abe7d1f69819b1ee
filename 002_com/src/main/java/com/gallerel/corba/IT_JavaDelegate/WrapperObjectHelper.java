/*
 * Gives java.lang.Object values a native TypeCode named WrapperObject and routes them through Any
 * values and streams for WrapperObjectHolder. The TypeCode is created once from the singleton ORB
 * and cached. insert sets it on the Any, extract rejects any other type with BAD_TYPECODE, and
 * both then reach read or write, which always throw MARSHAL. Unlike the interface helpers, this
 * class has no narrow method.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WrapperObjectHelper {
    private static TypeCode _type;

    public static void insert(Any any_, Object value_) {
        any_.type(type());
        write(any_.create_output_stream(), value_);
    }

    public static Object extract(Any any_) {
        if (any_.type().equal(type()) == false)
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any_.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_native_tc(
                    id(), "WrapperObject");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_JavaDelegate/WrapperObject:1.0";
    }

    public static Object read(InputStream in_) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out_, Object value_) {
        throw new MARSHAL();
    }

}
