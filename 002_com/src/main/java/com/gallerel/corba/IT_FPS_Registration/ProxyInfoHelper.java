/*
 * Marshals ProxyInfo to and from streams and Anys, and lazily builds its three-member struct
 * TypeCode. The fields always travel in the order orb_name, endpoint_id, object_template. type(),
 * read and write all keep this order, and extract rejects any Any whose TypeCode differs with
 * BAD_TYPECODE.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProxyInfoHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, ProxyInfo action) {
        any.type(type());
        ProxyInfoHelper.write(any.create_output_stream(), action);
    }

    /**
     * Extracts the ProxyInfo from the passed Any
     *
     * @param any
     * @return The extracted ProxyInfo
     */
    public static ProxyInfo extract(Any any) {
        // The typecode comparison runs before any read, so a mismatched Any is never partly
        // consumed.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[3];
            TypeCode t0 = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("orb_name", t0, null);

            // endpoint_id uses the standard octet sequence type. On the wire a 3-byte id is sent
            // as the length 3 followed by the three bytes.
            TypeCode t1 = org.omg.CORBA.OctetSeqHelper.type();
            members[1] = new StructMember("endpoint_id", t1, null);

            // object_template is typed as a generic object reference, not a specific interface, so
            // any IOR is accepted.
            TypeCode t2 = _orb().get_primitive_tc(TCKind.tk_objref);
            members[2] = new StructMember("object_template", t2, null);
            _type = _orb().create_struct_tc(ProxyInfoHelper.id(), "ProxyInfo", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Registration/ProxyInfo:1.0";
    }

    public static ProxyInfo read(InputStream is) {
        ProxyInfo result = new ProxyInfo();
        result.orb_name = is.read_string();
        result.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(is);
        // read_Object gives back an untyped reference; no narrowing is done because the member is
        // generic.
        result.object_template = is.read_Object();
        return result;
    }

    /**
     * Write the body of the IDL struct to an output stream
     *
     * @param value The ProxyInfo to be written
     */
    public static void write(OutputStream os, ProxyInfo value) {
        // The write order must match read exactly; swapping two lines would misalign every field
        // that follows.
        os.write_string(value.orb_name);
        org.omg.CORBA.OctetSeqHelper.write(os, value.endpoint_id);
        os.write_Object(value.object_template);
    }
}
