/*
 * Holds an X509CertificateFactory reference for out and inout parameters, marshaling it through
 * X509CertificateFactoryHelper, so reading narrows the incoming reference.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class X509CertificateFactoryHolder implements Streamable {
    public X509CertificateFactory value;

    public X509CertificateFactoryHolder() {
    }

    public X509CertificateFactoryHolder(X509CertificateFactory initial) {
        value = initial;
    }

    /**
     * A reference of another interface makes the helper throw BAD_PARAM, and value keeps its old
     * content.
     */
    public void _read(InputStream input) {
        value = X509CertificateFactoryHelper.read(input);
    }

    public void _write(OutputStream output) {
        X509CertificateFactoryHelper.write(output, value);
    }

    public TypeCode _type() {
        return X509CertificateFactoryHelper.type();
    }
}
