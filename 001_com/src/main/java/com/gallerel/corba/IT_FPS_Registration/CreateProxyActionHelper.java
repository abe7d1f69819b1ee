/*
 * Converts CreateProxyAction structs to and from CORBA streams and Any values, and supplies the
 * struct's TypeCode. read and write handle the two members in a fixed order, server_info then
 * server_callback, and hand each one to its own helper. insert and extract wrap write and read
 * with a TypeCode assignment or check. type() builds the TypeCode once and keeps it in a static
 * field shared by every caller.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class CreateProxyActionHelper
{
  /**
   * Cached struct TypeCode; it stays null until the first type() call fills it.
   */
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    // The no-argument init returns the singleton ORB, so each call reuses it rather than starting
    // a new ORB.
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.CreateProxyAction extract(org.omg.CORBA.Any any)  {
    // An Any holding any other TypeCode is rejected with BAD_TYPECODE before any bytes are read.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/CreateProxyAction:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.CreateProxyAction value) {
    // The TypeCode is set before the bytes are written, so the Any describes what it holds.
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.CreateProxyAction read(org.omg.CORBA.portable.InputStream _stream)  {
    com.gallerel.corba.IT_FPS_Registration.CreateProxyAction value = new com.gallerel.corba.IT_FPS_Registration.CreateProxyAction();
    // Members are read in the order write emits them; reordering either side would misread the
    // stream.
    value.server_info = ServerInfoHelper.read(_stream);
    value.server_callback = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read(_stream);
    return value;
  }

  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tc_server_info_0 = ServerInfoHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("server_info", _tc_server_info_0, null);
      org.omg.CORBA.TypeCode _tc_server_callback_0 = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.type();
      _s[1] = new org.omg.CORBA.StructMember("server_callback", _tc_server_callback_0, null);
      // The repository id from id() names the struct, and TypeCode equality in extract depends on
      // it.
      _type = _orb().create_struct_tc(id(), "CreateProxyAction", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.CreateProxyAction value) {
    ServerInfoHelper.write(_stream, value.server_info);
    com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write(_stream, value.server_callback);
  }
  
}
