/*
 * Converts UpdateProxyAction structs to and from CORBA streams and Any values, and builds their
 * struct TypeCode once. insert and extract call type() and then write or read. The three fields go
 * over the wire in a fixed order: octet sequence, object reference, callback. That order must stay
 * the same in read, write and the TypeCode.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class UpdateProxyActionHelper
{
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other type is refused with BAD_TYPECODE before its stream is opened.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  /**
   * Cached after the first call to type() and then shared by all callers.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.omg.CORBA.OctetSeqHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember (
        "endpoint_id",
        _tcOf_members0,
        null);
      _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref);
      _members0[1] = new org.omg.CORBA.StructMember (
        "object_template",
        _tcOf_members0,
        null);
      // The third member embeds the TypeCode that ServerCallbackHelper supplies, so building this
      // TypeCode also builds that one.
      _tcOf_members0 = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.type ();
      _members0[2] = new org.omg.CORBA.StructMember (
        "server_callback",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_struct_tc (com.gallerel.corba.IT_FPS_Registration.UpdateProxyActionHelper.id (),"UpdateProxyAction", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_FPS_Registration/UpdateProxyAction:1.0";
  }

  public static ORB  _orb()
  {
    // Returns the singleton ORB, which ORB.init() without arguments always supplies. It is used
    // here only to create TypeCodes.
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction value = new com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction ();
    value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read (istream);
    value.object_template = istream.read_Object ();
    // The callback is read last, mirroring write below; swapping the order on either side misreads
    // the stream.
    value.server_callback = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_FPS_Registration.UpdateProxyAction value)
  {
    org.omg.CORBA.OctetSeqHelper.write (ostream, value.endpoint_id);
    ostream.write_Object (value.object_template);
    com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write (ostream, value.server_callback);
  }

}
