/*
 * Streamable holder for passing an ASN_OID as an out or inout argument. _read replaces value with
 * a struct that ASN_OIDHelper builds fresh, and _write sends the current value through the same
 * helper.
 */
package com.gallerel.corba.IT_Certificate;

public final class ASN_OIDHolder implements org.omg.CORBA.portable.Streamable
{
  public ASN_OID value = null;
  public ASN_OIDHolder ()
  {
  }
  public ASN_OIDHolder (ASN_OID initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ASN_OIDHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
ASN_OIDHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ASN_OIDHelper.type ();
  }
}
