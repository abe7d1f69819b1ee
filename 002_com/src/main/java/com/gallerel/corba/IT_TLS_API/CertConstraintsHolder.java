/*
 * Mutable box for a CertConstraints String[], so it can be passed as an out or inout parameter.
 * CertConstraintsHelper does the reading, the writing and the TypeCode.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Holder for CertConstraints
 */
public final class CertConstraintsHolder  implements org.omg.CORBA.portable.Streamable
{
    public String[] value;

    public CertConstraintsHolder() {
    }

    public CertConstraintsHolder(String[] value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        // Replaces the reference with a freshly read array.
        value = CertConstraintsHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CertConstraintsHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return CertConstraintsHelper.type();
    }

}
