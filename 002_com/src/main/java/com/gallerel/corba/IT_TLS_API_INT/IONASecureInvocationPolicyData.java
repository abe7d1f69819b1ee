package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Struct that pairs a policy type with a short of supported association options and a short of
 * required association options. The no-argument constructor leaves all three fields at zero.
 */
public final class IONASecureInvocationPolicyData implements org.omg.CORBA.portable.IDLEntity {

    // public attributes
    public int policy_type;
    public short sup_opts;
    public short req_opts;

    // constructors
    public IONASecureInvocationPolicyData() {
    }
    public IONASecureInvocationPolicyData(final int policy_type, final short sup_opts, final short req_opts) {
        this.policy_type = policy_type;
        this.sup_opts = sup_opts;
        this.req_opts = req_opts;
    }

}
