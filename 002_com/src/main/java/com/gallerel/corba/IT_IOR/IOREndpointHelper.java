/*
 * Supplies the helper operations for IOREndpoint: a lazily cached interface TypeCode, its
 * repository id, Any insert and extract, and narrow. The endpoint is a local interface, so read
 * and write throw MARSHAL. As a result insert ends in MARSHAL, and extract ends in MARSHAL or, on
 * a TypeCode mismatch, in BAD_TYPECODE.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IOREndpointHelper {

    public static void insert(Any a, IOREndpoint s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static IOREndpoint extract(Any a) {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // Created once from id() and the interface name, then shared by insert, extract and
            // IOREndpointHolder.
            _type = _orb().create_interface_tc(id(),"IOREndpoint");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/IOREndpoint:1.0";
    }

    // Local interface: not marshalable
    public static IOREndpoint read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, IOREndpoint s) {
        throw new MARSHAL();
    }

    public static IOREndpoint narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        if (s == null) {
            return null;
        }

        // Only objects that already implement IOREndpoint are accepted; any other object raises
        // BAD_PARAM, and null returns null.
        if (s instanceof IOREndpoint) {
            return (IOREndpoint)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
