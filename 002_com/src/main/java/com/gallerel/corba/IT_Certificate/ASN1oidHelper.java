/*
 * Marshals ASN1oid values, which are Java short arrays sent as an unbounded sequence of unsigned
 * shorts, to and from CORBA streams and Any values. type() builds the alias typecode on first use
 * and caches it in a static field. insert and extract pass through write and read, so the wire
 * layout is defined in those two methods alone. That layout is a ulong element count followed by
 * that many ushort values.
 */
package com.gallerel.corba.IT_Certificate;


public class ASN1oidHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, short[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static short[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias names, so an Any typed as the plain ushort sequence is also
    // accepted.
    if ( ! a.type ().equivalent (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _mrtechnique = com.gallerel.corba.IT_Certificate.UShortHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc (0, _mrtechnique);
      _type = _orb().create_alias_tc (com.gallerel.corba.IT_Certificate.ASN1oidHelper.id (), "ASN1oid", sequenceType);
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
  private static String _id = "IDL:iona.com/IT_Certificate/ASN1oid:1.0";

  public static short[] read (org.omg.CORBA.portable.InputStream istream)
  {
short __result[] = null;
    int __length40;
// The count read here sizes the array. For example, a stream holding 3, 7, 9, 11 yields {7, 9,
// 11}.
__length40 = istream.read_ulong ();
__result = new short[__length40];
istream.read_ushort_array (__result, 0, __length40);
    return __result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short[] s)
  {
// s must be non-null, because s.length is read before anything is written.
ostream.write_ulong (s.length);
ostream.write_ushort_array (s, 0, s.length);
  }

}
