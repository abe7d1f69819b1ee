/*
 * Handles the Ordering alias of unsigned short, carried in a Java short. type() caches the alias
 * TypeCode, and read and write move a single ushort. insert and extract wrap them around an Any.
 */
package org.omg.Messaging;


public class OrderingHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, short that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static short extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores aliases, so an Any typed as plain ushort is accepted too.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _ushort_tc = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ushort);
      _type = _orb ().create_alias_tc (org.omg.Messaging.OrderingHelper.id (), "Ordering", _ushort_tc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/Messaging/Ordering:1.0";
  }

  public static short read (org.omg.CORBA.portable.InputStream istream)
  {
    // A Java short is signed, so wire values above 32767 come back negative; 65535 reads as -1.
    return istream.read_ushort ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short value)
  {
    ostream.write_ushort (value);
  }

}
