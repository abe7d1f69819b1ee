/*
 * Marshals an ASN_OID struct field by field. The tag goes through OIDTagHelper, the number
 * sequence through ASN1oidHelper, and the name is sent as a CORBA string. type() builds a struct
 * typecode once from the other helpers' typecodes and caches it. The stream carries no field
 * names, so read, write and the member list in type() must all keep the same field order.
 */
package com.gallerel.corba.IT_Certificate;


public class ASN_OIDHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, ASN_OID that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static ASN_OID extract (org.omg.CORBA.Any a)
  {
    // This uses equal, not equivalent as ASN1oidHelper does, so the Any's typecode must match
    // exactly, including its names and repository id.
    if ( ! a.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Members are declared as tag, asn1_oid, tag_name, the order that read and write follow.
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.corba.IT_Certificate.OIDTagHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember (
        "tag",
        _tcOf_members0,
        null);
      org.omg.CORBA.TypeCode _tcOf_members1 = null;
      _tcOf_members1 = com.gallerel.corba.IT_Certificate.ASN1oidHelper.type ();
      _members[1] = new org.omg.CORBA.StructMember (
        "asn1_oid",
        _tcOf_members1,
        null);
      org.omg.CORBA.TypeCode _tcOf_members2 = null;
      _tcOf_members2 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members[2] = new org.omg.CORBA.StructMember (
        "tag_name",
        _tcOf_members2,
        null);
      _type = _orb().create_struct_tc (com.gallerel.corba.IT_Certificate.ASN_OIDHelper.id (), "ASN_OID", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {

	return org.omg.CORBA.ORB.init();

}

  public static String id()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_Certificate/ASN_OID:1.0";

  public static ASN_OID read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are filled in stream order. Reading them in any other order would misalign every
    // later value.
    ASN_OID value = new ASN_OID ();
    value.tag = com.gallerel.corba.IT_Certificate.OIDTagHelper.read (istream);
    value.asn1_oid = com.gallerel.corba.IT_Certificate.ASN1oidHelper.read (istream);
    value.tag_name = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ASN_OID value)
  {
    // value must be non-null. Its asn1_oid must be non-null too, or ASN1oidHelper.write fails on
    // its length.
    com.gallerel.corba.IT_Certificate.OIDTagHelper.write (ostream, value.tag);
    com.gallerel.corba.IT_Certificate.ASN1oidHelper.write (ostream, value.asn1_oid);
    ostream.write_string (value.tag_name);
  }

}
