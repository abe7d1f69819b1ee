/*
 * Holds the CORBA helper operations for the IOR interface: a cached TypeCode built from id(), Any
 * insert and extract, stream read and write, and narrow. read and write throw MARSHAL, and that
 * exception also stops insert and extract, which call them.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IORHelper {

    public static void insert(Any a, IOR s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static IOR extract(Any a) {
        if (!a.type().equal(type())) {
            // Throws BAD_TYPECODE when the Any holds another type; otherwise read throws MARSHAL.
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // Built on the first call and reused afterwards.
            _type = _orb().create_interface_tc(id(),"IOR");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/IOR:1.0";
    }

    // Local interface: not marshalable
    public static IOR read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, IOR s) {
        throw new MARSHAL();
    }

    public static IOR narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        if (s == null) {
            return null;
        }

        // The instanceof test is the whole narrowing step; no remote type check is made.
        if (s instanceof IOR) {
            return (IOR)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
