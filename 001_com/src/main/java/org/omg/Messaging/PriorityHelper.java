/*
 * Handles the Priority alias of signed short. type() caches the alias TypeCode, and read and write
 * move one short. insert and extract wrap them around an Any.
 */
package org.omg.Messaging;


public class PriorityHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, short that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static short extract (org.omg.CORBA.Any a)
  {
    // equivalent strips aliases, so an Any typed as plain short also extracts, while one holding
    // an Ordering (ushort) does not.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _short_tc = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
      _type = _orb ().create_alias_tc (org.omg.Messaging.PriorityHelper.id (), "Priority", _short_tc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/Messaging/Priority:1.0";
  }

  public static short read (org.omg.CORBA.portable.InputStream istream)
  {
    return istream.read_short ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short value)
  {
    // The full signed range, from -32768 to 32767, fits a Java short, so no sign change occurs on
    // the wire.
    ostream.write_short (value);
  }

}
