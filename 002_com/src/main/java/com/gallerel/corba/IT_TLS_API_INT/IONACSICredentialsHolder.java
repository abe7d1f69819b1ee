package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Holds an IONACSICredentials reference in the public value field for out and inout parameters.
 * _read, _write and _type go to IONACSICredentialsHelper.
 */
public final class IONACSICredentialsHolder implements org.omg.CORBA.portable.Streamable {
    public IONACSICredentials value;

    public IONACSICredentialsHolder() {}

    public IONACSICredentialsHolder(final IONACSICredentials a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IONACSICredentialsHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IONACSICredentialsHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IONACSICredentialsHelper.type(); }

}
