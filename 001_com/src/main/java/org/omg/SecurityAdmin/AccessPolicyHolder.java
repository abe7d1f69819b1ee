/*
 * Streamable box for one AccessPolicy reference, for passing it as an out or inout argument;
 * _read, _write and _type all delegate to AccessPolicyHelper.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.portable.Streamable;

public final class AccessPolicyHolder implements Streamable {
    public AccessPolicy value;

    public AccessPolicyHolder() {
    }

    public AccessPolicyHolder(AccessPolicy initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = AccessPolicyHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        AccessPolicyHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return AccessPolicyHelper.type();
    }

}
