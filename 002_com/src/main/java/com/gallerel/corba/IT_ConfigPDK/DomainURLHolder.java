/*
 * Carries a DomainURL reference as a CORBA out or inout argument, forwarding every stream and type
 * operation to DomainURLHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class DomainURLHolder  implements org.omg.CORBA.portable.Streamable  {
  public com.gallerel.corba.IT_ConfigPDK.DomainURL value;

  /**
   * value stays null until it is assigned or read.
   */
  public DomainURLHolder() {}

  public DomainURLHolder(
    final com.gallerel.corba.IT_ConfigPDK.DomainURL initial)
  {
    value = initial;
  }

  public void _read(final org.omg.CORBA.portable.InputStream i) {
    value = (com.gallerel.corba.IT_ConfigPDK.DomainURLHelper.read(i));
  }

  public void _write(final org.omg.CORBA.portable.OutputStream o) {
      com.gallerel.corba.IT_ConfigPDK.DomainURLHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type() {
      return com.gallerel.corba.IT_ConfigPDK.DomainURLHelper.type();
  }
}
