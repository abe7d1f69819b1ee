/*
 * Marshals ChannelID, an IDL alias of a 32-bit long that maps to Java int. read and write
 * therefore pass the bare four-byte value, with no repository ID. type() builds and caches an
 * alias TypeCode that names ChannelID over tk_long.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class ChannelIDHelper
{
  private static String  _id = "IDL:iona.com/IT_EventChannelAdmin/ChannelID:1.0";

  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias wrapping, so an Any typed as a plain long is also accepted. The
    // exception helpers use a stricter equal check.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_long);
      __typeCode = _orb().create_alias_tc (com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.id (), "ChannelID", _tcOf_members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    // The initial zero is always overwritten by the stream value.
    int value = (int)0;
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class ChannelIDHelper
