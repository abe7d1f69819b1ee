package org.omg.SecurityAdmin;

import org.omg.CORBA.portable.Streamable;

/**
 * Streamable box for one AuditPolicy reference, for passing it as an out or inout argument;
 * reading, writing and the type query all go through AuditPolicyHelper.
 */
public final class AuditPolicyHolder implements Streamable {
    public AuditPolicy value;

    public AuditPolicyHolder() {
    }

    public AuditPolicyHolder(AuditPolicy initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = AuditPolicyHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        AuditPolicyHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return AuditPolicyHelper.type();
    }

}
