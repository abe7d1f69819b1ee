/*
 * Provides helper operations for DestructionAwareServiceEndpointManager: a lazily built interface
 * TypeCode, its repository id, Any insertion and extraction, and narrowing. Because the interface
 * is local, read and write throw MARSHAL, so insert and extract both end in that exception once
 * their own steps are done.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DestructionAwareServiceEndpointManagerHelper {

    public static void insert(Any a, DestructionAwareServiceEndpointManager s) {
        a.type(type());
        // Called after the Any's type is replaced, so when write throws MARSHAL the Any is left
        // carrying this TypeCode.
        write(a.create_output_stream(), s);
    }

    public static DestructionAwareServiceEndpointManager extract(Any a) {
        // The type check runs first, so a wrong TypeCode yields BAD_TYPECODE rather than MARSHAL.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // The TypeCode pairs the repository id from id() with the simple interface name; it is
            // created once and then reused.
            _type = _orb().create_interface_tc(id(),"DestructionAwareServiceEndpointManager");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/DestructionAwareServiceEndpointManager:1.0";
    }

    // Local interface: not marshalable
    public static DestructionAwareServiceEndpointManager read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream _out, DestructionAwareServiceEndpointManager s) {
        throw new MARSHAL();
    }

    public static DestructionAwareServiceEndpointManager narrow(org.omg.CORBA.Object s)
        throws org.omg.CORBA.BAD_PARAM {
        
        if (s == null) {
            return null;
        }

        // An object that is only a ServiceEndpointManager fails this test and raises BAD_PARAM.
        if (s instanceof DestructionAwareServiceEndpointManager) {
            return (DestructionAwareServiceEndpointManager)s;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
