package org.omg.SecurityAdmin;

import org.omg.CORBA.portable.Streamable;

/**
 * Streamable box for one DelegationPolicy reference, for passing it as an out or inout argument;
 * its three stream and type methods forward to DelegationPolicyHelper.
 */
public final class DelegationPolicyHolder implements Streamable {
    public DelegationPolicy value;

    public DelegationPolicyHolder() {
    }

    public DelegationPolicyHolder(DelegationPolicy initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DelegationPolicyHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DelegationPolicyHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DelegationPolicyHelper.type();
    }

}
