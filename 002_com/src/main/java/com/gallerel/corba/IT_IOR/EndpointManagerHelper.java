/*
 * Implements the CORBA helper pattern for EndpointManager, a local interface. The TypeCode is
 * built once from id() and the interface name. insert and extract set or check that TypeCode and
 * then call write or read, which throw MARSHAL. narrow accepts only objects that already implement
 * the EndpointManager Java interface.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointManagerHelper {

    public static void insert(Any a, EndpointManager s) {
        a.type(type());
        // Reached after the Any's type has been set; write then throws MARSHAL for this local
        // type.
        write(a.create_output_stream(), s);
    }

    public static EndpointManager extract(Any a) {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"EndpointManager");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/EndpointManager:1.0";
    }

    // Local interface: not marshalable
    public static EndpointManager read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, EndpointManager s) {
        throw new MARSHAL();
    }

    public static EndpointManager narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        // A null reference narrows to null instead of raising BAD_PARAM.
        if (s == null) {
            return null;
        }

        if (s instanceof EndpointManager) {
            return (EndpointManager)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
