/*
 * Converts RemoveProxyAction structs, whose only member is the octet sequence endpoint_id, to and
 * from CORBA streams and Any values. insert and extract wrap write and read with a TypeCode
 * assignment or check. type() builds the one-member struct TypeCode on first use and caches it in
 * a static field.
 */
package com.gallerel.corba.IT_FPS_Registration;

public class RemoveProxyActionHelper
{
  private static org.omg.CORBA.TypeCode _type;


  public static org.omg.CORBA.ORB _orb(){
    return org.omg.CORBA.ORB.init();
  }

  
  public static com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction extract(org.omg.CORBA.Any any)  {
    // A mismatched TypeCode raises BAD_TYPECODE before any bytes are read.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id(){
    return "IDL:iona.com/IT_FPS_Registration/RemoveProxyAction:1.0";
  }

  public static void insert(org.omg.CORBA.Any any,
                              com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction read(org.omg.CORBA.portable.InputStream _stream)  {
    com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction value = new com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction();
    // The struct's whole wire form is this one octet sequence, read as a byte array.
    value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read(_stream);
    return value;
  }

  public static org.omg.CORBA.TypeCode type(){
    if (_type == null) {
      org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
      // The member TypeCode comes from the standard octet sequence helper, not from a primitive
      // kind.
      org.omg.CORBA.TypeCode _tc_endpoint_id_0 = org.omg.CORBA.OctetSeqHelper.type();
      _s[0] = new org.omg.CORBA.StructMember("endpoint_id", _tc_endpoint_id_0, null);
      _type = _orb().create_struct_tc(id(), "RemoveProxyAction", _s);
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_FPS_Registration.RemoveProxyAction value) {
    org.omg.CORBA.OctetSeqHelper.write(_stream, value.endpoint_id);
  }
  
}
