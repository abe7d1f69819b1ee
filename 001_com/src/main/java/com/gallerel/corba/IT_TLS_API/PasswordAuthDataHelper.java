/*
 * Converts a struct whose only member is a password string to and from CORBA streams and Any
 * values. insert tags the Any with the cached struct TypeCode and writes the string; extract
 * checks for an equal TypeCode, then reads it back. type() creates the TypeCode on first call and
 * reuses it afterwards.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class PasswordAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, PasswordAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static PasswordAuthData extract(org.omg.CORBA.Any any)
  {
   // equal compares the id and name too, so another single-string struct under a different id
   // fails here.
   if(!any.type().equal(type()))
    throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode."); 
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode tmp0 = null;
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[0] = new org.omg.CORBA.StructMember(
          "password",
          tmp0,
          null);
      _type = orb.create_struct_tc(id(), "PasswordAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/PasswordAuthData:1.0";
  }

  public static PasswordAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    PasswordAuthData result = new PasswordAuthData();
    // On the wire the struct is just one string, so read and write each move exactly one value.
    result.password = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PasswordAuthData s)
  {
    out.write_string(s.password);
  }
}
