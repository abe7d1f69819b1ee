/*
 * Converts a Java byte array to and from an unbounded CORBA octet sequence. type() builds the
 * sequence TypeCode once and caches it. write puts a ulong count and then the octets, and read
 * mirrors that. insert and extract wrap the pair around an Any.
 */
package org.omg.MessageRouting.MessageBodyPackage;


/* An octet string (any number, including zero of n bits) */
public class bodyHelper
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
      // Bound 0 makes the sequence unbounded.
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
    return "IDL:omg.org/MessageRouting/MessageBody/body:1.0";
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
    // A 4-byte array puts the ulong 4 and then 4 octets on the stream; a null array throws
    // NullPointerException here.
    ostream.write_ulong (value.length);
    ostream.write_octet_array (value, 0, value.length);

  }

}
