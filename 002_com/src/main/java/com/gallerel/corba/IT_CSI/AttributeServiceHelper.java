/*
 * Converts AttributeService values to and from CORBA streams and Any values, and describes them
 * with a struct TypeCode. read and write handle the three fields in the same fixed order as the
 * TypeCode members, each through the helper for its own type. insert and extract wrap these with
 * the TypeCode.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CSI.IdentityTokenTypeHelper;
import org.omg.CSIIOP.AssociationOptionsHelper;

public class AttributeServiceHelper {
    private static TypeCode _type;

    public static void insert(Any any, AttributeService that) { any.type(type()); write(any.create_output_stream(), that); }
    /**
     * An Any whose TypeCode is not equal is rejected with BAD_TYPECODE before any bytes are read.
     */
    public static AttributeService extract(Any any) { if(!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(any.create_input_stream()); }

    public static TypeCode type() {
        // Built on the first call and cached in _type, so later calls return the same TypeCode
        // instance.
        if(_type == null) {
            StructMember[] _members = new StructMember[3];
            _members[0] = new StructMember("support",AssociationOptionsHelper.type(),null);
            _members[1] = new StructMember("supported_naming_mechs",SupportedNamingMechanismsHelper.type(),null);
            _members[2] = new StructMember("supported_identity_types",IdentityTokenTypeHelper.type(),null);
            _type = _orb().create_struct_tc(id(),"AttributeService",_members);
        }
        return _type;
    }

    public static ORB _orb() {
        // The no-argument ORB.init() singleton serves here only as a TypeCode factory.
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_CSI/AttributeService:1.0";
    }

    /**
     * The order must match write and the member list in type(): support is read first as a short,
     * then the name sequence, then supported_identity_types as an int.
     */
    public static AttributeService read(InputStream in) {
        AttributeService result = new AttributeService();
        result.support = AssociationOptionsHelper.read(in);
        result.supported_naming_mechs = SupportedNamingMechanismsHelper.read(in);
        result.supported_identity_types = IdentityTokenTypeHelper.read(in);
        return result;
    }

    public static void write(OutputStream out, AttributeService that) {
        AssociationOptionsHelper.write(out,that.support);
        SupportedNamingMechanismsHelper.write(out,that.supported_naming_mechs);
        IdentityTokenTypeHelper.write(out,that.supported_identity_types);
    }
}
