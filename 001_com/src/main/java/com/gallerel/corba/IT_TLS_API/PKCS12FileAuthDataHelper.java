/*
 * Converts a struct of two strings, password then filename, to and from CORBA streams and Any
 * values. insert and extract wrap write and read, and extract insists on an equal TypeCode. type()
 * caches the struct TypeCode in _type after its first call. Its layout matches
 * PEMCertChainFileAuthData, but the different id and name make equal reject an Any built for the
 * other type.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class PKCS12FileAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, PKCS12FileAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static PKCS12FileAuthData extract(org.omg.CORBA.Any any)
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
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[1] = new org.omg.CORBA.StructMember(
          "filename",
          tmp0,
          null);
      _type = orb.create_struct_tc(id(), "PKCS12FileAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/PKCS12FileAuthData:1.0";
  }

  public static PKCS12FileAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    PKCS12FileAuthData result = new PKCS12FileAuthData();
    // The order, password before filename, must match write and the member array built in type().
    result.password = in.read_string();
    result.filename = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PKCS12FileAuthData s)
  {
    out.write_string(s.password);
    out.write_string(s.filename);
  }
}
