package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Holds a CertValidatorState in the public value field so it can be passed as an out or inout
 * argument; _read, _write and _type all go to CertValidatorStateHelper.
 */
public final class CertValidatorStateHolder implements org.omg.CORBA.portable.Streamable {
    public CertValidatorState value;

    public CertValidatorStateHolder() {}

    public CertValidatorStateHolder(final CertValidatorState a_value) {
        this.value = a_value;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _in) {
        this.value = CertValidatorStateHelper.read(_in);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _out) {
        CertValidatorStateHelper.write(_out, this.value);
    }

    public org.omg.CORBA.TypeCode _type() { return CertValidatorStateHelper.type(); }

}
