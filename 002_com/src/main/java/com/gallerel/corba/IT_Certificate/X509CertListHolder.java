/*
 * Carries an array of X509Cert through CORBA out and inout parameters, handing marshaling and the
 * type code to X509CertListHelper.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class X509CertListHolder implements Streamable {
    /**
     * Null after the no-argument constructor; _write passes whatever is held here, null included,
     * straight to the helper.
     */
    public X509Cert[] value;

    public X509CertListHolder() {
    }

    public X509CertListHolder(X509Cert[] initial) {
        value = initial;
    }

    public void _read(InputStream input) {
        value = X509CertListHelper.read(input);
    }

    public void _write(OutputStream output) {
        X509CertListHelper.write(output, value);
    }

    public TypeCode _type() {
        return X509CertListHelper.type();
    }
}
