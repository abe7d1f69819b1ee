/*
 * Holds an X509Cert array for X509CertChain out and inout parameters, delegating marshalling and
 * TypeCode lookup to X509CertChainHelper.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class X509CertChainHolder implements Streamable {
  public X509Cert[] value;

  public X509CertChainHolder() {}

  public X509CertChainHolder(X509Cert[] initial) {
    value = initial;
  }

  public void _read(InputStream in) {
    value = X509CertChainHelper.read(in);
  }

  /**
   * value must be non-null here, since the helper reads its length before writing anything.
   */
  public void _write(OutputStream out) {
    X509CertChainHelper.write(out, value);
  }

  public TypeCode _type() {
    return X509CertChainHelper.type();
  }
}
