/*
 * Streamable holder whose public value field carries a java.lang.Exception for SystemError; every
 * stream and TypeCode call delegates to SystemErrorHelper, so both share one cached TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

public final class SystemErrorHolder implements org.omg.CORBA.portable.Streamable
{
  public java.lang.Exception value;

  public SystemErrorHolder() {
  }
  public SystemErrorHolder(java.lang.Exception initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = SystemErrorHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    SystemErrorHelper.write(out, value);
  }
  public org.omg.CORBA.TypeCode _type() {
    return SystemErrorHelper.type();
  }
}
