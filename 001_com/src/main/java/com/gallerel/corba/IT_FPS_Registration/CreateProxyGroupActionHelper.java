/*
 * Converts CreateProxyGroupAction structs, whose only member is the string orb_name, to and from
 * CORBA streams and Any values. insert and extract wrap write and read with a TypeCode assignment
 * or check. type() lazily builds a one-member struct TypeCode and caches it in a static field.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class CreateProxyGroupActionHelper
{
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction extract(org.omg.CORBA.Any any)  {
    // A mismatched TypeCode raises BAD_TYPECODE before the Any's stream is opened.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/CreateProxyGroupAction:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction read(org.omg.CORBA.portable.InputStream _stream)  {
    com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction value = new com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction();
    // The only member, so the struct's wire form is just one CORBA string.
    value.orb_name = _stream.read_string();
    return value;
  }

  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
      // orb_name is described as an unbounded primitive string TypeCode.
      org.omg.CORBA.TypeCode _tc_orb_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      _s[0] = new org.omg.CORBA.StructMember("orb_name", _tc_orb_name_0, null);
      _type = _orb().create_struct_tc(id(), "CreateProxyGroupAction", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction value) {
    _stream.write_string(value.orb_name);
  }
  
}
