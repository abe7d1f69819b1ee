/*
 * Converts a struct whose only member is a security_label string to and from CORBA streams and Any
 * values. insert writes through write after setting the TypeCode from type(), and extract reads
 * through read once the Any's TypeCode is found equal. The TypeCode is built lazily and cached in
 * _type, which all calls share.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class SecurityLabelAuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, SecurityLabelAuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static SecurityLabelAuthData extract(org.omg.CORBA.Any any)
  {
   // Only an exact TypeCode match passes; for example a PasswordAuthData Any has the same layout
   // but is rejected because its id differs.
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
          "security_label",
          tmp0,
          null);
      _type = orb.create_struct_tc(id(), "SecurityLabelAuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/SecurityLabelAuthData:1.0";
  }

  public static SecurityLabelAuthData read(org.omg.CORBA.portable.InputStream in)
  {
    SecurityLabelAuthData result = new SecurityLabelAuthData();
    // The single string is read into a new object on every call.
    result.security_label = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, SecurityLabelAuthData s)
  {
    out.write_string(s.security_label);
  }
}
