package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Holds an IONAReceivedCSICredentials reference in value for out and inout parameters. _read,
 * _write and _type each forward to IONAReceivedCSICredentialsHelper, so the holder's type code is
 * the helper's cached one.
 */
public final class IONAReceivedCSICredentialsHolder implements org.omg.CORBA.portable.Streamable {
    public IONAReceivedCSICredentials value;

    public IONAReceivedCSICredentialsHolder() {}

    public IONAReceivedCSICredentialsHolder(final IONAReceivedCSICredentials a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IONAReceivedCSICredentialsHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IONAReceivedCSICredentialsHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IONAReceivedCSICredentialsHelper.type(); }

}
