/*
 * Marshals ChannelNotFound to and from CORBA streams and Any values. On the wire it is the
 * repository ID string and then the name string. read discards the ID and sets name, and write
 * emits the two strings in the same order. type() creates an exception TypeCode with a single
 * string member, name, on first call and keeps it, and insert and extract rely on it.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class ChannelNotFoundHelper
{
  private static String  _id = "IDL:iona.com/IT_EventChannelAdmin/ChannelNotFound:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound extract (org.omg.CORBA.Any a)
  {
    // Any contents must have an exactly equal TypeCode, or BAD_TYPECODE is raised.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The one member corresponds to the name field, and its position must agree with the stream
      // order used by read and write.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
        "name",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_exception_tc (com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFoundHelper.id (), "ChannelNotFound", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound value = new com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound ();
    // read and discard the repository ID
    istream.read_string ();

    value.name = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound value)
  {
    // write the repository ID
    ostream.write_string (id ());

    // The name comes right after the ID, matching read. Reason text from the constructor is not
    // marshalled.
    ostream.write_string (value.name);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class ChannelNotFoundHelper
