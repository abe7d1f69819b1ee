/*
 * Gives this package's OutputStream interface a cached interface TypeCode, Any insertion and
 * extraction, and narrowing. The TypeCode is made from the repository id on the first type() call.
 * read and write raise MARSHAL unconditionally, so a round trip through an Any ends there. CORBA
 * stream types are written fully qualified because OutputStream names the package's interface.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class OutputStreamHelper
{
    public static void insert(Any a, OutputStream val) {
        a.type(type());
        write(a.create_output_stream(), val);
    }

    public static OutputStream extract(Any a) {
        // Needs an exactly equal TypeCode; otherwise BAD_TYPECODE is thrown.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            _type = OutputStreamHelper._orb().create_interface_tc(OutputStreamHelper.id(), "OutputStream");
        }
        return _type;
    }

    public static String id() {
        return "IDL:IT_WebIOP/OutputStream:1.0";
    }

    public static OutputStream read(org.omg.CORBA.portable.InputStream _in) {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, OutputStream obj) {
        throw new MARSHAL();
    }

    public static OutputStream narrow(org.omg.CORBA.Object o) throws BAD_PARAM {
        if (o == null) {
            return null;
        }
        if (o instanceof OutputStream) {
            return (OutputStream)o;
        }
        throw new BAD_PARAM();
    }

    public static ORB _orb() {
        return ORB.init();
    }
}
