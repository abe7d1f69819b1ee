/*
 * Converts AdminInfo arrays to and from the CDR form of a named, unbounded IDL sequence, and hands
 * each element to AdminInfoHelper. insert and extract wrap write and read around an Any, which
 * they tag or check with the TypeCode that type builds.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminInfoSeqHelper
{
  /**
   * Filled by type() on first use and returned unchanged afterwards.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, AdminInfo[] value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }
  public static AdminInfo[] extract (org.omg.CORBA.Any any)
  {
    // equivalent looks through aliases, so an Any tagged with the plain sequence type also
    // matches; any other type throws BAD_TYPECODE before anything is read.
    if ( !any.type ().equivalent (type ())) throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    else
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _tc_td_seq_1 = null;
      _tc_td_seq_1 = AdminInfoHelper.type ();
      org.omg.CORBA.TypeCode _tc_td_0 = _orb ().create_sequence_tc (0, _tc_td_seq_1);
      _type = _orb ().create_alias_tc ("IDL:iona.com/IT_TraderReplication/AdminInfoSeq:1.0", "AdminInfoSeq", _tc_td_0);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  public static String id () { return "IDL:iona.com/IT_TraderReplication/AdminInfoSeq:1.0"; }
  public static AdminInfo[] read (org.omg.CORBA.portable.InputStream _stream)
  {
    AdminInfo[] value = null;
    // The element count comes first. A count of 0 yields an empty array, and a count above
    // Integer.MAX_VALUE arrives as a negative int, which makes the allocation throw.
    int _l_seq0 = _stream.read_ulong ();
    value = new AdminInfo[_l_seq0];
    try {
    type ().content_type ();

    for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0)
    {
      value[_i_seq0] = AdminInfoHelper.read (_stream);
    }
  } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {} // never occurs
    return value;
  }
  public static void write (org.omg.CORBA.portable.OutputStream _stream, AdminInfo[] value)
  {
    _stream.write_ulong (value.length);
    for (int _i_seq0 = 0; _i_seq0 < value.length; ++_i_seq0)
      AdminInfoHelper.write (_stream, value[_i_seq0]);
  }
}
