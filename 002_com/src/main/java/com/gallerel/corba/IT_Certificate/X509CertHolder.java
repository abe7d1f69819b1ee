/*
 * Wraps one X509Cert reference for out and inout parameters, delegating marshalling and TypeCode
 * lookup to X509CertHelper.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class X509CertHolder implements Streamable {
  public X509Cert value;

  public X509CertHolder() {}

  public X509CertHolder(X509Cert initial) {
    value = initial;
  }

  /**
   * A nil reference read from the stream sets value to null.
   */
  public void _read(InputStream in) {
    value = X509CertHelper.read(in);
  }

  public void _write(OutputStream out) {
    X509CertHelper.write(out, value);
  }

  public TypeCode _type() {
    return X509CertHelper.type();
  }
}
