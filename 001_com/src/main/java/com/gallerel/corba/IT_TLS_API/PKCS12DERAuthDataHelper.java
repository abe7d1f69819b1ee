/*
 * Converts a struct holding a password string and a cert_chain of DER data to and from CORBA
 * streams and Any values. insert and extract wrap write and read, and extract first requires an
 * exactly equal TypeCode. The cert_chain member is encoded by DERDataHelper, so its TypeCode and
 * its wire form both come from that helper. type() builds the struct TypeCode once and caches it.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class PKCS12DERAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, PKCS12DERAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static PKCS12DERAuthData extract(org.omg.CORBA.Any any)
  {
   if(!any.type().equal(type()))
    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode."); 
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode tmp0 = null;
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[0] = new org.omg.CORBA.StructMember(
          "password",
          tmp0,
          null);
        // Asking DERDataHelper for its TypeCode here means it is built as part of this struct's
        // first type() call.
        tmp0 = com.gallerel.corba.IT_Certificate.DERDataHelper.type();
        members[1] = new org.omg.CORBA.StructMember(
          "cert_chain",
          tmp0,
          null);
      _type = orb.create_struct_tc(id(), "PKCS12DERAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/PKCS12DERAuthData:1.0";
  }

  public static PKCS12DERAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    PKCS12DERAuthData result = new PKCS12DERAuthData();
    result.password = in.read_string();
    // The DER data is read from the stream position right after the password, in whatever layout
    // DERDataHelper.read expects.
    result.cert_chain = com.gallerel.corba.IT_Certificate.DERDataHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PKCS12DERAuthData s)
  {
    out.write_string(s.password);
    // Must follow the password so the stream order matches read and the member list in type().
    com.gallerel.corba.IT_Certificate.DERDataHelper.write(out, s.cert_chain);
  }
}
