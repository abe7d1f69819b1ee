/*
 * Offers helper operations for EndpointProfile: a cached interface TypeCode keyed by its
 * repository id, Any insert and extract, stream read and write, and narrow. read and write throw
 * MARSHAL, and insert and extract call them, so only type, id, _orb and narrow return normally.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointProfileHelper {

    public static void insert(Any a, EndpointProfile s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static EndpointProfile extract(Any a) {
        // equal compares the whole TypeCodes. Only a mismatch gives BAD_TYPECODE; a match falls
        // through to read and its MARSHAL.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        // Created on the first call; later calls return the same TypeCode.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"EndpointProfile");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/EndpointProfile:1.0";
    }

    // Local interface: not marshalable
    public static EndpointProfile read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, EndpointProfile s) {
        throw new MARSHAL();
    }

    public static EndpointProfile narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        if (s == null) {
            return null;
        }

        // Anything that does not implement EndpointProfile, such as a plain ObjectKeyProfile,
        // raises BAD_PARAM.
        if (s instanceof EndpointProfile) {
            return (EndpointProfile)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
