/*
 * Carries an X509CertChainObject reference as an out or inout parameter; _read, _write and _type
 * all go through X509CertChainObjectHelper.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class X509CertChainObjectHolder implements Streamable {
  public X509CertChainObject value;

  public X509CertChainObjectHolder() {}

  public X509CertChainObjectHolder(X509CertChainObject initial) {
    value = initial;
  }

  /**
   * A nil reference on the stream leaves value null, because narrow returns null for it.
   */
  public void _read(InputStream in) {
    value = X509CertChainObjectHelper.read(in);
  }

  public void _write(OutputStream out) {
    X509CertChainObjectHelper.write(out, value);
  }

  public TypeCode _type() {
    return X509CertChainObjectHelper.type();
  }
}
