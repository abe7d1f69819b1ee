package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Holds an IONASecureInvocationPolicyData struct in value for out and inout parameters. _read
 * replaces value with a new struct built by IONASecureInvocationPolicyDataHelper.read, and _write
 * writes its three fields through the helper, so value must be set before _write.
 */
public final class IONASecureInvocationPolicyDataHolder implements org.omg.CORBA.portable.Streamable {
    public IONASecureInvocationPolicyData value;

    public IONASecureInvocationPolicyDataHolder() {}

    public IONASecureInvocationPolicyDataHolder(final IONASecureInvocationPolicyData a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IONASecureInvocationPolicyDataHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IONASecureInvocationPolicyDataHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IONASecureInvocationPolicyDataHelper.type(); }

}
