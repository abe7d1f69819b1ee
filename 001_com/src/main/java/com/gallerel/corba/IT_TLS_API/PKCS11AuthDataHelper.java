/*
 * Converts a struct of three strings, provider, slot and pin, to and from CORBA streams and Any
 * values. insert sets the Any's TypeCode from type() and fills it through write; extract accepts
 * only an Any whose TypeCode is equal to type() and decodes it through read. The TypeCode is built
 * on first use and cached in a static field. Field order on the stream is fixed by the member list
 * in type().
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class PKCS11AuthDataHelper
{
  private static TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, PKCS11AuthData data)
  {
    any.type(type());
    write(any.create_output_stream(), data);
  }

  public static PKCS11AuthData extract(org.omg.CORBA.Any any)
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
        // The array size of 3 matches the three fields handled by read and write, so adding a
        // field means changing all three methods together.
        org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
        org.omg.CORBA.TypeCode tmp0 = null;
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[0] = new org.omg.CORBA.StructMember(
          "provider",
          tmp0,
          null);
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[1] = new org.omg.CORBA.StructMember(
          "slot",
          tmp0,
          null);
        tmp0 = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        members[2] = new org.omg.CORBA.StructMember(
          "pin",
          tmp0,
          null);
      _type = orb.create_struct_tc(id(), "PKCS11AuthData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    // No-argument init gives the singleton ORB, which is used here only as a TypeCode factory.
    return org.omg.CORBA.ORB.init();
  }


  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/PKCS11AuthData:1.0";
  }

  public static PKCS11AuthData read(org.omg.CORBA.portable.InputStream in)
  {
    // Each call builds a new object and fills provider, slot and pin in the same order write emits
    // them.
    PKCS11AuthData result = new PKCS11AuthData();
    result.provider = in.read_string();
    result.slot = in.read_string();
    result.pin = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, PKCS11AuthData s)
  {
    // A null s throws NullPointerException on the first field, before any bytes are written.
    out.write_string(s.provider);
    out.write_string(s.slot);
    out.write_string(s.pin);
  }
}
