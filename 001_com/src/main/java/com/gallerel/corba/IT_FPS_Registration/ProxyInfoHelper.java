/*
 * Converts ProxyInfo structs to and from CORBA streams and Any values and supplies their TypeCode.
 * The wire form is orb_name as a string, endpoint_id as an octet sequence, then object_template as
 * an object reference, in that order in both read and write. The member list matches ServerInfo's,
 * but the repository id differs, so extract will not accept a ServerInfo Any as a ProxyInfo.
 * type() caches its TypeCode in a static field after the first call.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class ProxyInfoHelper
{
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.ProxyInfo extract(org.omg.CORBA.Any any)  {
    // TypeCode equality covers the repository id, so a struct with identical members but another
    // id fails here.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/ProxyInfo:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.ProxyInfo value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.ProxyInfo read(org.omg.CORBA.portable.InputStream _stream)  {
    com.gallerel.corba.IT_FPS_Registration.ProxyInfo value = new com.gallerel.corba.IT_FPS_Registration.ProxyInfo();
    value.orb_name = _stream.read_string();
    // The octet sequence is read as a byte array through the standard OctetSeqHelper.
    value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(_stream);
    // object_template is an untyped object reference; no narrowing is applied.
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
      // tk_objref gives the generic Object TypeCode, matching the untyped read_Object and
      // write_Object calls.
      org.omg.CORBA.TypeCode _tc_object_template_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
      _s[2] = new org.omg.CORBA.StructMember("object_template", _tc_object_template_0, null);
      _type = _orb().create_struct_tc(id(), "ProxyInfo", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.ProxyInfo value) {
    _stream.write_string(value.orb_name);
    org.omg.CORBA.OctetSeqHelper.write(_stream, value.endpoint_id);
    _stream.write_Object(value.object_template);
  }
  
}
