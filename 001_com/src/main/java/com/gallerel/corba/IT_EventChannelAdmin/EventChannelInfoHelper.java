/*
 * Marshals the EventChannelInfo struct, which holds a name, a ChannelID and an event channel
 * reference. Structs carry no repository ID on the wire, so read and write handle only the three
 * fields in order. These are a string, then the ChannelID long through ChannelIDHelper, then the
 * reference through EventChannelHelper. type() builds and caches a struct TypeCode whose three
 * members reuse the TypeCodes of those helpers.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class EventChannelInfoHelper
{
  private static String  _id = "IDL:iona.com/IT_EventChannelAdmin/EventChannelInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Members must appear in the same order as the fields in read and write, or Any contents
      // would be decoded against the wrong types.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
        "name",
        _tcOf_members0,
        null);
      // Nested TypeCodes come from the other helpers, which build and cache their own.
      _tcOf_members0 = com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
        "id",
        _tcOf_members0,
        null);
      _tcOf_members0 = org.omg.CosEventChannelAdmin.EventChannelHelper.type ();
      _members0[2] = new org.omg.CORBA.StructMember (
        "reference",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_struct_tc (com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.id (), "EventChannelInfo", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value = new com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo ();
    // Example: name "a" with id 7 is written as the string "a", then the long 7, then the channel
    // object reference. read consumes them in exactly that sequence.
    value.name = istream.read_string ();
    value.id = com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.read (istream);
    value.reference = org.omg.CosEventChannelAdmin.EventChannelHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value)
  {
    ostream.write_string (value.name);
    com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.write (ostream, value.id);
    org.omg.CosEventChannelAdmin.EventChannelHelper.write (ostream, value.reference);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class EventChannelInfoHelper
