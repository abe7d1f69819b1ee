/*
 * Marshals DERData values, which are byte arrays sent as an unbounded octet sequence, between
 * streams and Any values. type() caches an alias typecode over that sequence after its first call.
 * read and write fix the wire layout as a ulong count followed by the octets, and insert and
 * extract go through them.
 */
package com.gallerel.corba.IT_Certificate;


public class DERDataHelper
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
    // The check passes for any equivalent typecode, since equivalent compares after removing
    // aliases.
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
      _type = _orb().create_alias_tc (com.gallerel.corba.IT_Certificate.DERDataHelper.id (), "DERData", sequenceType);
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
  private static String _id = "IDL:iona.com/IT_Certificate/DERData:1.0";

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
byte __result[] = null;
    int __length38;
// The array is sized from this count. For example, 3 followed by 1, 2, 3 gives a three-byte array.
__length38 = istream.read_ulong ();
__result = new byte[__length38];
istream.read_octet_array (__result, 0, __length38);
    return __result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] s)
  {
// s must be non-null. An empty array writes only a zero count.
ostream.write_ulong (s.length);
ostream.write_octet_array (s, 0, s.length);
  }

}
