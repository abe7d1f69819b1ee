/*
 * Struct with three public fields: a short tag, a short number sequence and a name string.
 * ASN_OIDHelper streams the fields in declaration order.
 */
package com.gallerel.corba.IT_Certificate;

public final class ASN_OID implements org.omg.CORBA.portable.IDLEntity
{
  public short tag = (short)0;
  public short asn1_oid[] = null;
  public String tag_name = null;

  public ASN_OID ()
  {
  } 

  public ASN_OID (short _tag, short[] _asn1_oid, String _tag_name)
  {
    this.tag = _tag;
    this.asn1_oid = _asn1_oid;
    this.tag_name = _tag_name;
  }

}
