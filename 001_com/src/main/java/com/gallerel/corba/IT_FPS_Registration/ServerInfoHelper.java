/*
 * Converts ServerInfo structs to and from CORBA streams and Any values and supplies their
 * TypeCode. The wire form is orb_name as a string, endpoint_id as an octet sequence, then
 * object_template as an untyped object reference, in that order in both read and write.
 * CreateProxyActionHelper and the register_proxy dispatcher reuse read and write for the embedded
 * member. type() caches the struct TypeCode in a static field after the first call.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class ServerInfoHelper
{
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.ServerInfo extract(org.omg.CORBA.Any any)  {
    // The repository id takes part in the comparison, so a ProxyInfo Any with the same members is
    // rejected.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/ServerInfo:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.ServerInfo value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.ServerInfo read(org.omg.CORBA.portable.InputStream _stream)  {
    com.gallerel.corba.IT_FPS_Registration.ServerInfo value = new com.gallerel.corba.IT_FPS_Registration.ServerInfo();
    // The read order must mirror write exactly, because the stream carries no member names.
    value.orb_name = _stream.read_string();
    value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(_stream);
    // The reference stays generic; callers narrow it if they need a typed interface.
    value.object_template = _stream.read_Object();
    return value;
  }

  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[3];
      org.omg.CORBA.TypeCode _tc_orb_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      _s[0] = new org.omg.CORBA.StructMember("orb_name", _tc_orb_name_0, null);
      org.omg.CORBA.TypeCode _tc_endpoint_id_0 = org.omg.CORBA.OctetSeqHelper.type();
      _s[1] = new org.omg.CORBA.StructMember("endpoint_id", _tc_endpoint_id_0, null);
      // tk_objref matches the untyped read_Object and write_Object calls.
      org.omg.CORBA.TypeCode _tc_object_template_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
      _s[2] = new org.omg.CORBA.StructMember("object_template", _tc_object_template_0, null);
      _type = _orb().create_struct_tc(id(), "ServerInfo", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.ServerInfo value) {
    _stream.write_string(value.orb_name);
    org.omg.CORBA.OctetSeqHelper.write(_stream, value.endpoint_id);
    _stream.write_Object(value.object_template);
  }
  
}
