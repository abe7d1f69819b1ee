/*
 * Streamable holder for a CertError value. Reading rebuilds the exception through CertErrorHelper,
 * including skipping the leading id string.
 */
package com.gallerel.corba.IT_Certificate;

public final class CertErrorHolder implements org.omg.CORBA.portable.Streamable
{
  public CertError value = null;
  public CertErrorHolder ()
  {
  }
  public CertErrorHolder (CertError initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = CertErrorHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
CertErrorHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return CertErrorHelper.type ();
  }
}
