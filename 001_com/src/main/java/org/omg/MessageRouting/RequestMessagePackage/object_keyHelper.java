/*
 * Converts a byte array to and from an unbounded CORBA octet sequence, with the same layout as the
 * message body sequence. The TypeCode is built on first use and cached. write and read use a ulong
 * count plus the raw octets, and insert and extract apply them to an Any.
 */
package org.omg.MessageRouting.RequestMessagePackage;


/*This OCTET string contains the object_key to destination object */
public class object_keyHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    // equal requires an identical TypeCode, so an Any holding any other type, including an aliased
    // octet sequence, gets BAD_TYPECODE.
    if (a.type ().equal (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _octet_tc = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      _type = _orb ().create_sequence_tc (0, _octet_tc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/MessageRouting/RequestMessage/object_key:1.0";
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    int _len0 = istream.read_ulong ();
    value = new byte[_len0];
    istream.read_octet_array (value, 0, _len0);
    return value;

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    ostream.write_ulong (value.length);
    ostream.write_octet_array (value, 0, value.length);

  }

}
