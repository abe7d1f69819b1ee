/*
 * Streamable holder for passing DERData as an out or inout argument. _read and _write route
 * through DERDataHelper, so both ends use the same count-then-octets layout.
 */
package com.gallerel.corba.IT_Certificate;

public final class DERDataHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned or read; _write fails if it is still null.
   */
  public byte value[] = null;
  public DERDataHolder ()
  {
  }
  public DERDataHolder (byte[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
value = com.gallerel.corba.IT_Certificate.DERDataHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
com.gallerel.corba.IT_Certificate.DERDataHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Certificate.DERDataHelper.type ();
  }
}
