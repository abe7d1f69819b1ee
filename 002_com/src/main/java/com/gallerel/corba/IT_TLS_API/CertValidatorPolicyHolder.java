/*
 * Mutable box for a CertValidatorPolicy reference, used for out and inout parameters.
 * CertValidatorPolicyHelper does all reading, writing and TypeCode work.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Holder for CertValidatorPolicy
 */
public final class CertValidatorPolicyHolder  implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_TLS_API.CertValidatorPolicy value;

    public CertValidatorPolicyHolder() {
    }

    public CertValidatorPolicyHolder(com.gallerel.corba.IT_TLS_API.CertValidatorPolicy value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        // Replaces value with the helper's read result, so any exception from that call propagates
        // unchanged.
        value = CertValidatorPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CertValidatorPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return CertValidatorPolicyHelper.type();
    }

}
