/*
 * Marshals RemoveProxyAction to and from streams and Anys, and lazily builds its one-member struct
 * TypeCode. insert sets the Any's type and then writes. extract throws BAD_TYPECODE unless the
 * Any's TypeCode equals type(), and only then reads. The wire form is just the endpoint id as an
 * octet sequence.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RemoveProxyActionHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, RemoveProxyAction action) {
        any.type(type());
        RemoveProxyActionHelper.write(any.create_output_stream(), action);
    }

    /**
     * Extracts the RemoveProxyAction from the passed Any
     *
     * @param any
     * @return The extracted RemoveProxyAction
     */
    public static RemoveProxyAction extract(Any any) {
        // Structural TypeCode equality is required, so an Any holding another struct, even one
        // whose only field is an octet sequence, is refused unless its id and name also match.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[1];
            // endpoint_id uses the standard octet sequence type: a length followed by that many
            // raw bytes.
            TypeCode t0 = org.omg.CORBA.OctetSeqHelper.type();
            members[0] = new StructMember("endpoint_id", t0, null);
            _type = _orb().create_struct_tc(RemoveProxyActionHelper.id(), "RemoveProxyAction", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Registration/RemoveProxyAction:1.0";
    }

    public static RemoveProxyAction read(InputStream is) {
        RemoveProxyAction result = new RemoveProxyAction();
        // An empty sequence reads back as a zero-length array, not null.
        result.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(is);
        return result;
    }

    /**
     * Write the body of the IDL struct to an output stream
     *
     * @param value The RemoveProxyAction to be written
     */
    public static void write(OutputStream os, RemoveProxyAction value) {
        // A null value throws NullPointerException because endpoint_id is read from it without a
        // check.
        org.omg.CORBA.OctetSeqHelper.write(os, value.endpoint_id);
    }
}
