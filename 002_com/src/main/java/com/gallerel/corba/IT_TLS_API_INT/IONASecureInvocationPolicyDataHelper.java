package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Converts IONASecureInvocationPolicyData to and from CDR streams and Anys. type() describes the
 * struct as three members. read() and write() move the fields in the same order: policy_type, then
 * sup_opts, then req_opts. insert and extract wrap those calls around an Any after setting or
 * checking the type code. All three must keep that member order, or values end up in the wrong
 * field.
 */
public class IONASecureInvocationPolicyDataHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IONASecureInvocationPolicyData val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IONASecureInvocationPolicyData extract(final org.omg.CORBA.Any any) {
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            // Compute the member typecodes.
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[3];
            org.omg.CORBA.TypeCode tmpTC;

            // Member type codes come from the PolicyType and AssociationOptions helpers, the same
            // helpers that read and write use, so the description matches the encoding.
            tmpTC = org.omg.CORBA.PolicyTypeHelper.type();
            members[0] = new org.omg.CORBA.StructMember("policy_type", tmpTC, null);
            tmpTC = org.omg.Security.AssociationOptionsHelper.type();
            members[1] = new org.omg.CORBA.StructMember("sup_opts", tmpTC, null);
            tmpTC = org.omg.Security.AssociationOptionsHelper.type();
            members[2] = new org.omg.CORBA.StructMember("req_opts", tmpTC, null);
            // Built only when the cache is empty. The finished struct type code is stored and
            // reused on later calls.
            _type = _orb().create_struct_tc(id(), "IONASecureInvocationPolicyData",members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
        
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IONASecureInvocationPolicyData:1.0";
    }
    
    public static IONASecureInvocationPolicyData read(final org.omg.CORBA.portable.InputStream in_stream) {
        
        // Fields are filled in the order they were written. For example, write of (5, 32, 64)
        // followed by read gives back policy_type 5, sup_opts 32 and req_opts 64.
        IONASecureInvocationPolicyData result = new IONASecureInvocationPolicyData();
        result.policy_type = org.omg.CORBA.PolicyTypeHelper.read(in_stream);
        result.sup_opts = org.omg.Security.AssociationOptionsHelper.read(in_stream);
        result.req_opts = org.omg.Security.AssociationOptionsHelper.read(in_stream);
        return result;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IONASecureInvocationPolicyData val) {
        // val must not be null, or the field access fails. The values are written back to back
        // with no tags, so only their order ties each value to its field.
        org.omg.CORBA.PolicyTypeHelper.write(out_stream, val.policy_type);
        org.omg.Security.AssociationOptionsHelper.write(out_stream, val.sup_opts);
        org.omg.Security.AssociationOptionsHelper.write(out_stream, val.req_opts);
    }

}
