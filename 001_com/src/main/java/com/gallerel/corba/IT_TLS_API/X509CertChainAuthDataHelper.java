/*
 * Converts a struct of a password string, a private_key of DER data and a cert_chain to and from
 * CORBA streams and Any values. insert and extract wrap write and read, and extract first requires
 * an equal TypeCode. The two non-string members are handled by DERDataHelper and
 * X509CertChainHelper for both their TypeCodes and their wire encoding, so this class only fixes
 * their order. type() builds the struct TypeCode on first use and caches it.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class X509CertChainAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, X509CertChainAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static X509CertChainAuthData extract(org.omg.CORBA.Any any)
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
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
        org.omg.CORBA.TypeCode tmp0 = null;
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[0] = new org.omg.CORBA.StructMember(
          "password",
          tmp0,
          null);
        // Both helper TypeCodes are fetched here, so the first call to type() also triggers their
        // construction.
        tmp0 = com.gallerel.corba.IT_Certificate.DERDataHelper.type();
        members[1] = new org.omg.CORBA.StructMember(
          "private_key",
          tmp0,
          null);
        tmp0 = com.gallerel.corba.IT_Certificate.X509CertChainHelper.type();
        members[2] = new org.omg.CORBA.StructMember(
          "cert_chain",
          tmp0,
          null);
      // The member order password, private_key, cert_chain is the order read and write use on the
      // stream.
      _type = orb.create_struct_tc(id(), "X509CertChainAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/X509CertChainAuthData:1.0";
  }

  public static X509CertChainAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    X509CertChainAuthData result = new X509CertChainAuthData();
    result.password = in.read_string();
    // Each helper continues from where the previous field ended, so private_key must be read
    // before cert_chain.
    result.private_key = com.gallerel.corba.IT_Certificate.DERDataHelper.read(in);
    result.cert_chain = com.gallerel.corba.IT_Certificate.X509CertChainHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, X509CertChainAuthData s)
  {
    // A null s or a null field fails during writing, and whatever went out before the failure
    // stays in the stream.
    out.write_string(s.password);
    com.gallerel.corba.IT_Certificate.DERDataHelper.write(out, s.private_key);
    com.gallerel.corba.IT_Certificate.X509CertChainHelper.write(out, s.cert_chain);
  }
}
