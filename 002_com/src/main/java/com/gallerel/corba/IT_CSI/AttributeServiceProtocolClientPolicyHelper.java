package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Supplies a cached interface TypeCode and a narrow operation for
 * AttributeServiceProtocolClientPolicy. read and write throw MARSHAL on every call, so a policy of
 * this type never goes onto a stream. insert therefore fails after setting the Any's type, and
 * extract fails after its TypeCode check passes.
 */
public class AttributeServiceProtocolClientPolicyHelper {
    private static TypeCode _type;

    public static void insert(Any any, AttributeServiceProtocolClientPolicy that) { any.type(type()); write(any.create_output_stream(), that); }
    /**
     * A mismatched TypeCode gives BAD_TYPECODE; a matching one reaches read and gets MARSHAL.
     */
    public static AttributeServiceProtocolClientPolicy extract(Any any) { if(!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream()); }

    public static TypeCode type() {
        // Built lazily with only the repository ID and name, then reused.
        if(_type == null) _type = _orb().create_interface_tc(id(),"AttributeServiceProtocolClientPolicy");
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_CSI/AttributeServiceProtocolClientPolicy:1.0";
    }

    public static AttributeServiceProtocolClientPolicy read(InputStream in) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, AttributeServiceProtocolClientPolicy that) {
        throw new MARSHAL();
    }

    /**
     * Narrows by Java instanceof alone: null returns null, an implementing object is cast, and any
     * other object raises BAD_PARAM.
     */
    public static AttributeServiceProtocolClientPolicy narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if( obj == null) return null;
        if( obj instanceof AttributeServiceProtocolClientPolicy) return (AttributeServiceProtocolClientPolicy)obj;
        throw new BAD_PARAM();
    }
}
