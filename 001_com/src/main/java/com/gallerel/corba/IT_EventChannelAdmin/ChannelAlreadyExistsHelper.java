/*
 * Marshals ChannelAlreadyExists to and from CORBA streams and Any values. The wire form is the
 * repository ID string followed by the name string. read skips the ID and fills name, and write
 * emits both in that order. type() builds, on first use, an exception TypeCode with one string
 * member called name, and insert and extract use it to tag and check Any values.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class ChannelAlreadyExistsHelper
{
  private static String  _id = "IDL:iona.com/IT_EventChannelAdmin/ChannelAlreadyExists:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists extract (org.omg.CORBA.Any a)
  {
    // Exact TypeCode equality is required here, not mere equivalence.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The single member mirrors the name field. Member order must match the order that read and
      // write use on the stream.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
        "name",
        _tcOf_members0,
        null);
      __typeCode = _orb().create_exception_tc (com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExistsHelper.id (), "ChannelAlreadyExists", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists value = new com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists ();
    // read and discard the repository ID
    istream.read_string ();

    value.name = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists value)
  {
    // write the repository ID
    ostream.write_string (id ());

    // The name follows the ID, in the same order that read expects. The constructor's reason text
    // is not written, so it does not survive a round trip.
    ostream.write_string (value.name);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class ChannelAlreadyExistsHelper
