/*
 * Streamable wrapper for passing an ASN1oid as an out or inout argument. _read and _write delegate
 * to ASN1oidHelper, so the holder and the helper share one wire layout.
 */
package com.gallerel.corba.IT_Certificate;

public final class ASN1oidHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until it is set or read. Calling _write while it is null fails inside the helper.
   */
  public short value[] = null;
  public ASN1oidHolder ()
  {
  }
  public ASN1oidHolder (short[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
value = com.gallerel.corba.IT_Certificate.ASN1oidHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
com.gallerel.corba.IT_Certificate.ASN1oidHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Certificate.ASN1oidHelper.type ();
  }
}
