/*
 * Marshals Bytes values, which are Java byte arrays sent as an unbounded octet sequence, to and
 * from streams and Any values. type() builds an alias over that sequence once and caches it. The
 * wire layout, a ulong count followed by the raw octets, is defined only in read and write, and
 * insert and extract reuse them.
 */
package com.gallerel.corba.IT_Certificate;


public class BytesHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    // equivalent looks through aliases, so an Any typed with another alias of an octet sequence is
    // still accepted.
    if ( ! a.type ().equivalent (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _mrtybyte = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc (0, _mrtybyte);
      _type = _orb().create_alias_tc (com.gallerel.corba.IT_Certificate.BytesHelper.id (), "Bytes", sequenceType);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {

	return org.omg.CORBA.ORB.init();

}

  public static String id()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_Certificate/Bytes:1.0";

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
byte __result[] = null;
    int __length41;
// The leading count fixes the array size. For example, a count of 2 followed by octets 5 and 6
// gives {5, 6}.
__length41 = istream.read_ulong ();
__result = new byte[__length41];
istream.read_octet_array (__result, 0, __length41);
    return __result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] s)
  {
// s must be non-null. An empty array writes a count of 0 and no octets.
ostream.write_ulong (s.length);
ostream.write_octet_array (s, 0, s.length);
  }

}
