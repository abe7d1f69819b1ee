/*
 * Gives DefaultProfile the usual CORBA helper operations on top of one cached interface TypeCode.
 * insert, extract and both holder stream methods funnel into read and write, which throw MARSHAL
 * for this local interface. Only type, id, _orb and narrow return normally.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DefaultProfileHelper {

    public static void insert(Any a, DefaultProfile s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static DefaultProfile extract(Any a) {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        // The TypeCode is created on first use and then shared by insert, extract and the holder's
        // _type.
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"DefaultProfile");
        }
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is used here only to
        // create the TypeCode.
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/DefaultProfile:1.0";
    }

    // Local interface: not marshalable
    public static DefaultProfile read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, DefaultProfile s) {
        throw new MARSHAL();
    }

    public static DefaultProfile narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        // Narrowing checks only the local Java type: null stays null, a DefaultProfile is cast,
        // and any other object raises BAD_PARAM.
        if (s == null) {
            return null;
        }

        if (s instanceof DefaultProfile) {
            return (DefaultProfile)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
