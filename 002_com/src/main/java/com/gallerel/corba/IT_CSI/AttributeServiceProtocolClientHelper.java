/*
 * Serializes AttributeServiceProtocolClient as a two-member struct. write emits
 * auth_over_trans_supports and then attribute_service_layer_supports, read takes them back in that
 * order, and type() builds a matching cached TypeCode. insert and extract add Any handling on top
 * of these, and extract checks TypeCode equality first.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CSIIOP.AssociationOptionsHelper;

public class AttributeServiceProtocolClientHelper {
    private static TypeCode _type;

    public static void insert(Any any, AttributeServiceProtocolClient that) { any.type(type()); write(any.create_output_stream(), that); }
    /**
     * An Any of any other type raises BAD_TYPECODE, even a struct of two shorts with a different
     * repository ID.
     */
    public static AttributeServiceProtocolClient extract(Any any) { if(!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream()); }

    public static TypeCode type() {
        // Both members share the AssociationOptions TypeCode; the result is built once and reused.
        if(_type == null) {
            StructMember[] _members = new StructMember[2];
            _members[0] = new StructMember("auth_over_trans_supports",AssociationOptionsHelper.type(),null);
            _members[1] = new StructMember("attribute_service_layer_supports",AssociationOptionsHelper.type(),null);
            _type = _orb().create_struct_tc(id(),"AttributeServiceProtocolClient",_members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_CSI/AttributeServiceProtocolClient:1.0";
    }

    /**
     * Swapping these two reads would silently exchange the values, since both fields have one type
     * and nothing on the stream names them.
     */
    public static AttributeServiceProtocolClient read(InputStream in) {
        AttributeServiceProtocolClient result = new AttributeServiceProtocolClient();
        result.auth_over_trans_supports = AssociationOptionsHelper.read(in);
        result.attribute_service_layer_supports = AssociationOptionsHelper.read(in);
        return result;
    }

    public static void write(OutputStream out, AttributeServiceProtocolClient that) {
        AssociationOptionsHelper.write(out,that.auth_over_trans_supports);
        AssociationOptionsHelper.write(out,that.attribute_service_layer_supports);
    }
}
