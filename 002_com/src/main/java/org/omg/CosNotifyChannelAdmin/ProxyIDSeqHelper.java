/*
 * Marshals ProxyIDSeq, a sequence of ProxyID values held in a Java int array. On the wire it is a
 * length prefix followed by the longs. type builds the type code once: ProxyID's alias code,
 * wrapped in a sequence, wrapped again in this id's alias. insert and extract use these codes
 * around write and read.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyIDSeqHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyChannelAdmin/ProxyIDSeq:1.0";

  public static void insert (org.omg.CORBA.Any a, int[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static int[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CosNotifyChannelAdmin.ProxyIDHelper.type ();
      // Bound 0 makes the sequence unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.id (), "ProxyIDSeq", __typeCode);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static int[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int value[] = null;
    // The unsigned length prefix goes straight into a Java int and sizes the array. A prefix of 3,
    // for example, allocates int[3] and reads three longs into it.
    int _l_seq0 = istream.read_ulong();
    value = new int[_l_seq0];
    istream.read_long_array (value, 0, _l_seq0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int[] value)
  {
    // The count is written before the elements, in the order read expects.
    ostream.write_ulong (value.length);
    ostream.write_long_array (value, 0, value.length);
  }

}
