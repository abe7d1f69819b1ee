/*
 * Converts ServerInfo structs to and from CORBA streams and Any values, and describes them with a
 * struct TypeCode. insert and extract first go through type() and then call write or read. The
 * TypeCode member order and the stream order must therefore agree: string, then octet sequence,
 * then object reference.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class ServerInfoHelper
{
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_FPS_Registration.ServerInfo that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_FPS_Registration.ServerInfo extract (org.omg.CORBA.Any a)
  {
    // Rejects any Any whose TypeCode is not equal to this struct's, before a single byte is read
    // from it.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  /**
   * Built on the first call to type() and reused by every later call.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
        "orb_name",
        _tcOf_members0,
        null);
      _tcOf_members0 = org.omg.CORBA.OctetSeqHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
        "endpoint_id",
        _tcOf_members0,
        null);
      // Declared as a generic object reference, so a reference to any interface can travel in this
      // slot.
      _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref);
      _members0[2] = new org.omg.CORBA.StructMember (
        "object_template",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_struct_tc (com.gallerel.corba.IT_FPS_Registration.ServerInfoHelper.id (),"ServerInfo", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_FPS_Registration/ServerInfo:1.0";
  }

  public static ORB  _orb()
  {
    // ORB.init() with no arguments returns the process-wide singleton ORB. Here it serves only as
    // a TypeCode factory.
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_FPS_Registration.ServerInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_FPS_Registration.ServerInfo value = new com.gallerel.corba.IT_FPS_Registration.ServerInfo ();
    // Fields are read in the same order that write emits them; changing one side alone breaks
    // decoding.
    value.orb_name = istream.read_string ();
    value.endpoint_id = org.omg.CORBA.OctetSeqHelper.read (istream);
    value.object_template = istream.read_Object ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_FPS_Registration.ServerInfo value)
  {
    ostream.write_string (value.orb_name);
    org.omg.CORBA.OctetSeqHelper.write (ostream, value.endpoint_id);
    ostream.write_Object (value.object_template);
  }

}
