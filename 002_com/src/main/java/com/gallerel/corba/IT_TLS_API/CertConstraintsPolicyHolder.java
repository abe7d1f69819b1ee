/*
 * Mutable box for a CertConstraintsPolicy reference, for out and inout parameters and Streamable
 * values. Reading, writing and the TypeCode all go to CertConstraintsPolicyHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Holder for CertConstraintsPolicy
 */
public final class CertConstraintsPolicyHolder  implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy value;

    public CertConstraintsPolicyHolder() {
    }

    public CertConstraintsPolicyHolder(com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        // Replaces value with the result of CertConstraintsPolicyHelper.read, so any exception
        // from that call propagates unchanged.
        value = CertConstraintsPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CertConstraintsPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return CertConstraintsPolicyHelper.type();
    }

}
