package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Mutable container for an IONACSICredentialsFactory reference, used as an out or inout argument.
 * The stream and type code work is handed to IONACSICredentialsFactoryHelper, which keeps the
 * holder and the helper on one type code.
 */
public final class IONACSICredentialsFactoryHolder implements org.omg.CORBA.portable.Streamable {
    public IONACSICredentialsFactory value;

    public IONACSICredentialsFactoryHolder() {}

    public IONACSICredentialsFactoryHolder(final IONACSICredentialsFactory a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = IONACSICredentialsFactoryHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        IONACSICredentialsFactoryHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return IONACSICredentialsFactoryHelper.type(); }

}
