/*
 * Supplies the standard CORBA helper operations for DefaultComponent: a TypeCode built from its
 * repository id, Any insertion and extraction, stream reading and writing, and narrowing. read and
 * write always throw MARSHAL, and insert and extract both go through them, so neither can complete
 * with a value.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DefaultComponentHelper {

    /**
     * The Any's TypeCode is set before write is called, so it has already changed by the time
     * write throws MARSHAL.
     */
    public static void insert(Any a, DefaultComponent s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static DefaultComponent extract(Any a) {
        // TypeCodes are compared with equal. A mismatch raises BAD_TYPECODE, and a match still
        // reaches read, which throws MARSHAL.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        // Built on the first call and cached in _type for every later call.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"DefaultComponent");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/DefaultComponent:1.0";
    }

    // Local interface: not marshalable
    public static DefaultComponent read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, DefaultComponent s) {
        throw new MARSHAL();
    }

    public static DefaultComponent narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        if (s == null) {
            return null;
        }

        if (s instanceof DefaultComponent) {
            return (DefaultComponent)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
