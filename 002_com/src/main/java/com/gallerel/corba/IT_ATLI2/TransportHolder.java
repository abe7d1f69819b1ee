/*
 * Streamable holder for one Transport reference in the public value field; reading, writing and
 * TypeCode lookup all delegate to TransportHelper, which caches that TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

public final class TransportHolder implements org.omg.CORBA.portable.Streamable
{
  public Transport value;

  public TransportHolder() {
  }
  public TransportHolder(Transport initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = TransportHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    TransportHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return TransportHelper.type();
  }
}
