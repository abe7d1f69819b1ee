/*
 * Gives AttributeServicePolicy an interface TypeCode and a narrow operation, but no stream form.
 * read and write always throw MARSHAL, so insert and extract also end in MARSHAL after their own
 * steps.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AttributeServicePolicyHelper {
    private static TypeCode _type;

    /**
     * Sets the Any's TypeCode first, then write throws MARSHAL, so the Any keeps the new type
     * without any value.
     */
    public static void insert(Any any, AttributeServicePolicy that) { any.type(type()); write(any.create_output_stream(), that); }
    public static AttributeServicePolicy extract(Any any) { if(!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream()); }

    public static TypeCode type() {
        // Cached after the first call; the TypeCode records only the repository ID and the name.
        if(_type == null) _type = _orb().create_interface_tc(id(),"AttributeServicePolicy");
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_CSI/AttributeServicePolicy:1.0";
    }

    public static AttributeServicePolicy read(InputStream in) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, AttributeServicePolicy that) {
        throw new MARSHAL();
    }

    /**
     * Uses a plain Java type check with no remote query: null gives null, a matching object is
     * cast, and anything else raises BAD_PARAM.
     */
    public static AttributeServicePolicy narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        if( obj == null) return null;
        if( obj instanceof AttributeServicePolicy) return (AttributeServicePolicy)obj;
        throw new BAD_PARAM();
    }
}
