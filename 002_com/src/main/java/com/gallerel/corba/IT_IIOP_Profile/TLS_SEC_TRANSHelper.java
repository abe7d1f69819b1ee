/*
 * Marshals the three-field TLS_SEC_TRANS struct to and from CORBA streams and Any values, and
 * builds its TypeCode. read and write walk the fields in one fixed order, target_supports,
 * target_requires, then addresses. Each field goes through the helper for its type, so read and
 * write must change together. type() builds the struct TypeCode once from those helpers' TypeCodes
 * and caches it in _type.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class TLS_SEC_TRANSHelper
{
  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, TLS_SEC_TRANS that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static TLS_SEC_TRANS extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so an Any whose TypeCode differs in any detail is refused with BAD_TYPECODE
    // before any bytes are read.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      // Member order here must match the order read and write use on the wire.
      StructMember[] members = new StructMember[3];
      members[0] = new StructMember ("target_supports",AssociationOptionsHelper.type (), null);
      members[1] = new StructMember ("target_requires",AssociationOptionsHelper.type (), null);
      members[2] = new StructMember ("addresses",TransportAddressListHelper.type (), null);
      _type = _orb ().create_struct_tc (TLS_SEC_TRANSHelper.id(),"TLS_SEC_TRANS",members);
	  }
    return _type;
  }

  public static ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IIOP_Profile/TLS_SEC_TRANS:1.0";
  }

  public static TLS_SEC_TRANS read (org.omg.CORBA.portable.InputStream istream)
  {
    TLS_SEC_TRANS value = new TLS_SEC_TRANS ();
    value.target_supports = AssociationOptionsHelper.read (istream);
    value.target_requires = AssociationOptionsHelper.read (istream);
    value.addresses = TransportAddressListHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, TLS_SEC_TRANS value)
  {
    AssociationOptionsHelper.write (ostream, value.target_supports);
    AssociationOptionsHelper.write (ostream, value.target_requires);
    TransportAddressListHelper.write (ostream, value.addresses);
  }

}
