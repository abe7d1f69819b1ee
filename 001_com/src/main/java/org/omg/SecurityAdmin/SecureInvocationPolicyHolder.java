package org.omg.SecurityAdmin;

import org.omg.CORBA.portable.Streamable;

/**
 * Streamable box for one SecureInvocationPolicy reference, for passing it as an out or inout
 * argument; reading, writing and the type query all forward to SecureInvocationPolicyHelper, so
 * the encoding matches that helper.
 */
public final class SecureInvocationPolicyHolder implements Streamable {
    public SecureInvocationPolicy value;

    public SecureInvocationPolicyHolder() {
    }

    public SecureInvocationPolicyHolder(SecureInvocationPolicy initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = SecureInvocationPolicyHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        SecureInvocationPolicyHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return SecureInvocationPolicyHelper.type();
    }

}
