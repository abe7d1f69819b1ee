package org.omg.SecurityAdmin;

import org.omg.CORBA.portable.Streamable;

/**
 * Streamable box for one DomainAccessPolicy reference, for passing it as an out or inout argument;
 * _read, _write and _type all forward to DomainAccessPolicyHelper, so encoding matches that
 * helper.
 */
public final class DomainAccessPolicyHolder implements Streamable {
    public DomainAccessPolicy value;

    public DomainAccessPolicyHolder() {
    }

    public DomainAccessPolicyHolder(DomainAccessPolicy initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DomainAccessPolicyHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DomainAccessPolicyHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DomainAccessPolicyHelper.type();
    }

}
