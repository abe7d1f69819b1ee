/*
 * Streamable holder for passing a Certificate reference as an out or inout argument.
 * CertificateHelper handles reading, which narrows the reference, as well as writing and typing.
 */
package com.gallerel.corba.IT_Certificate;

public final class CertificateHolder implements org.omg.CORBA.portable.Streamable
{
  public Certificate value = null;
  public CertificateHolder ()
  {
  }
  public CertificateHolder (Certificate initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = CertificateHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
CertificateHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return CertificateHelper.type ();
  }
}
