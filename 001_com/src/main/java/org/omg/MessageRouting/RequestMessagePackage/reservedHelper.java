/*
 * Maps a fixed three-octet CORBA array to a Java byte array. Unlike the sequence helpers, only the
 * octets go on the wire. type() caches an array TypeCode of length 3, read always allocates and
 * fills three bytes, and insert and extract apply write and read to an Any.
 */
package org.omg.MessageRouting.RequestMessagePackage;


/* Fixed array of three reserved octets */
public class reservedHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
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
      _type = _orb ().create_array_tc (3, _octet_tc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/MessageRouting/RequestMessage/reserved:1.0";
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    value = new byte[3];
    istream.read_octet_array (value, 0, 3);
    return value;

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // No length prefix is written because an array TypeCode fixes the size. The array's own length
    // sets how many octets go out, while read takes exactly three.
    ostream.write_octet_array (value, 0, value.length);

  }

}
