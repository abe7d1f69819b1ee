/*
 * Converts a struct of two strings, password then filename, to and from CORBA streams and Any
 * values. insert tags the Any with the struct TypeCode and passes the value to write; extract
 * requires an exactly equal TypeCode before passing the stream to read. type() builds the TypeCode
 * once and caches it in _type. The stream carries no field names, so read, write and the member
 * list in type() must all keep the same order.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class PEMCertChainFileAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, PEMCertChainFileAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static PEMCertChainFileAuthData extract(org.omg.CORBA.Any any)
  {
   // equal also compares repository ids and names, so a struct with the same layout under another
   // id is rejected.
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
      // The id and the member order given here must agree with the order read and write use on the
      // stream.
      _type = orb.create_struct_tc(id(), "PEMCertChainFileAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/PEMCertChainFileAuthData:1.0";
  }

  public static PEMCertChainFileAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    PEMCertChainFileAuthData result = new PEMCertChainFileAuthData();
    // Fields are taken in declaration order, password first, so reordering them would misread data
    // from peers that use this layout.
    result.password = in.read_string();
    result.filename = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PEMCertChainFileAuthData s)
  {
    out.write_string(s.password);
    out.write_string(s.filename);
  }
}
