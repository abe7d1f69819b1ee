/*
 * Marshals AdminInfo as a seventeen-member IDL struct. write and read walk the fields in one fixed
 * order, and type describes the same members in the same order. As a result, a stream produced by
 * write is read back by read, and an Any filled by insert passes extract. A change to any field
 * must be made in all three places at once, because CDR carries values by position, not by name.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminInfoHelper
{
  /**
   * Cached TypeCode, built on the first type() call and then returned as is; insert, extract and
   * AdminInfoSeqHelper.type all rely on it.
   */
  private static org.omg.CORBA.TypeCode _type;
  /**
   * Tags the Any with the struct TypeCode first and then writes the fields into its output stream.
   * With a null value, the write fails on the first field access after the type has already been
   * set.
   */
  public static void insert (org.omg.CORBA.Any any, AdminInfo value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }
  /**
   * Uses equal rather than equivalent, so the Any's TypeCode must match this struct in every
   * parameter; otherwise BAD_TYPECODE is thrown and nothing is read. On success, a fresh AdminInfo
   * is decoded from a new input stream over the Any.
   */
  public static AdminInfo extract (org.omg.CORBA.Any any)
  {
    if ( !any.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    else
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Seventeen slots, one per AdminInfo field. Slot i here, the i-th read in read and the i-th
      // write in write must all name the same field; for example, slot 7 is max_list in all three.
      org.omg.CORBA.StructMember[] _s0 = new org.omg.CORBA.StructMember[17];
      org.omg.CORBA.TypeCode _tc_timestamp1_0 = null;
      // timestamp is an IDL long long, which maps onto the 64-bit Java long field.
      _tc_timestamp1_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
      _s0[0] = new org.omg.CORBA.StructMember (
                                               "timestamp",
                                               _tc_timestamp1_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_def_search_card2_0 = null;
      // The cardinality, list and hop members are IDL unsigned long held in Java int fields, so
      // values above 2147483647 read back negative in Java while staying correct on the wire.
      _tc_def_search_card2_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[1] = new org.omg.CORBA.StructMember (
                                               "def_search_card",
                                               _tc_def_search_card2_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_max_search_card3_0 = null;
      _tc_max_search_card3_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[2] = new org.omg.CORBA.StructMember (
                                               "max_search_card",
                                               _tc_max_search_card3_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_def_match_card4_0 = null;
      _tc_def_match_card4_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[3] = new org.omg.CORBA.StructMember (
                                               "def_match_card",
                                               _tc_def_match_card4_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_max_match_card5_0 = null;
      _tc_max_match_card5_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[4] = new org.omg.CORBA.StructMember (
                                               "max_match_card",
                                               _tc_max_match_card5_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_def_return_card6_0 = null;
      _tc_def_return_card6_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[5] = new org.omg.CORBA.StructMember (
                                               "def_return_card",
                                               _tc_def_return_card6_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_max_return_card7_0 = null;
      _tc_max_return_card7_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[6] = new org.omg.CORBA.StructMember (
                                               "max_return_card",
                                               _tc_max_return_card7_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_max_list8_0 = null;
      _tc_max_list8_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[7] = new org.omg.CORBA.StructMember (
                                               "max_list",
                                               _tc_max_list8_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_supports_modifiable_properties9_0 = null;
      // The three supports_ flags are IDL boolean, and CDR encodes each as a single octet.
      _tc_supports_modifiable_properties9_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _s0[8] = new org.omg.CORBA.StructMember (
                                               "supports_modifiable_properties",
                                               _tc_supports_modifiable_properties9_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_supports_dynamic_properties10_0 = null;
      _tc_supports_dynamic_properties10_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _s0[9] = new org.omg.CORBA.StructMember (
                                               "supports_dynamic_properties",
                                               _tc_supports_dynamic_properties10_0,
                                               null);
      org.omg.CORBA.TypeCode _tc_supports_proxy_offers11_0 = null;
      _tc_supports_proxy_offers11_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
      _s0[10] = new org.omg.CORBA.StructMember (
                                                "supports_proxy_offers",
                                                _tc_supports_proxy_offers11_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_def_hop_count12_0 = null;
      _tc_def_hop_count12_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[11] = new org.omg.CORBA.StructMember (
                                                "def_hop_count",
                                                _tc_def_hop_count12_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_max_hop_count13_0 = null;
      _tc_max_hop_count13_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _s0[12] = new org.omg.CORBA.StructMember (
                                                "max_hop_count",
                                                _tc_max_hop_count13_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_def_follow_policy14_0 = null;
      // The three follow policies reuse the FollowOption TypeCode from the standard trading module
      // instead of redefining the enum.
      _tc_def_follow_policy14_0 = org.omg.CosTrading.FollowOptionHelper.type ();
      _s0[13] = new org.omg.CORBA.StructMember (
                                                "def_follow_policy",
                                                _tc_def_follow_policy14_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_max_follow_policy15_0 = null;
      _tc_max_follow_policy15_0 = org.omg.CosTrading.FollowOptionHelper.type ();
      _s0[14] = new org.omg.CORBA.StructMember (
                                                "max_follow_policy",
                                                _tc_max_follow_policy15_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_max_link_follow_policy16_0 = null;
      _tc_max_link_follow_policy16_0 = org.omg.CosTrading.FollowOptionHelper.type ();
      _s0[15] = new org.omg.CORBA.StructMember (
                                                "max_link_follow_policy",
                                                _tc_max_link_follow_policy16_0,
                                                null);
      org.omg.CORBA.TypeCode _tc_request_id_stem17_0 = null;
      // request_id_stem uses the trading admin OctetSeq type, so on the wire it is a length
      // followed by raw bytes.
      _tc_request_id_stem17_0 = org.omg.CosTrading.AdminPackage.OctetSeqHelper.type ();
      _s0[16] = new org.omg.CORBA.StructMember (
                                                "request_id_stem",
                                                _tc_request_id_stem17_0,
                                                null);
      // Wraps the members into a named struct TypeCode whose repository id matches the one id()
      // returns.
      _type = _orb ().create_struct_tc ("IDL:iona.com/IT_TraderReplication/AdminInfo:1.0", "AdminInfo", _s0);
    }
    return _type;
  }
  /**
   * ORB.init() with no arguments returns the singleton ORB, which is enough to build TypeCodes and
   * needs no configuration or running ORB.
   */
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }
  /**
   * Returns the same repository id string that is used in the struct TypeCode, so id() and
   * type().id() agree.
   */
  public static String id () { return "IDL:iona.com/IT_TraderReplication/AdminInfo:1.0"; }
  /**
   * Builds a new AdminInfo and fills it strictly in wire order. Each read consumes the next value,
   * so reordering these lines would shift every later field onto the wrong data.
   */
  public static AdminInfo read (org.omg.CORBA.portable.InputStream _stream)
  {
    AdminInfo value = new AdminInfo ();
    value.timestamp = _stream.read_longlong ();
    value.def_search_card = _stream.read_ulong ();
    value.max_search_card = _stream.read_ulong ();
    value.def_match_card = _stream.read_ulong ();
    value.max_match_card = _stream.read_ulong ();
    value.def_return_card = _stream.read_ulong ();
    value.max_return_card = _stream.read_ulong ();
    value.max_list = _stream.read_ulong ();
    // The three flags come directly after the seven ulongs and before the hop counts, matching
    // member slots 8 to 10 in type.
    value.supports_modifiable_properties = _stream.read_boolean ();
    value.supports_dynamic_properties = _stream.read_boolean ();
    value.supports_proxy_offers = _stream.read_boolean ();
    value.def_hop_count = _stream.read_ulong ();
    value.max_hop_count = _stream.read_ulong ();
    // The enum and sequence fields are decoded by their own helpers, each of which consumes its
    // own encoded form from the stream.
    value.def_follow_policy = org.omg.CosTrading.FollowOptionHelper.read (_stream);
    value.max_follow_policy = org.omg.CosTrading.FollowOptionHelper.read (_stream);
    value.max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.read (_stream);
    value.request_id_stem = org.omg.CosTrading.AdminPackage.OctetSeqHelper.read (_stream);
    return value;
  }
  /**
   * The order here must stay identical to read and to the member array in type, field for field;
   * the reference-typed fields are handed to their helpers as they are.
   */
  public static void write (org.omg.CORBA.portable.OutputStream _stream, AdminInfo value)
  {
    _stream.write_longlong (value.timestamp);
    // write_ulong sends the Java int bit pattern unchanged, so a negative int goes out as a large
    // unsigned value; for example, -1 is sent as 4294967295.
    _stream.write_ulong (value.def_search_card);
    _stream.write_ulong (value.max_search_card);
    _stream.write_ulong (value.def_match_card);
    _stream.write_ulong (value.max_match_card);
    _stream.write_ulong (value.def_return_card);
    _stream.write_ulong (value.max_return_card);
    _stream.write_ulong (value.max_list);
    _stream.write_boolean (value.supports_modifiable_properties);
    _stream.write_boolean (value.supports_dynamic_properties);
    _stream.write_boolean (value.supports_proxy_offers);
    _stream.write_ulong (value.def_hop_count);
    _stream.write_ulong (value.max_hop_count);
    org.omg.CosTrading.FollowOptionHelper.write (_stream, value.def_follow_policy);
    org.omg.CosTrading.FollowOptionHelper.write (_stream, value.max_follow_policy);
    org.omg.CosTrading.FollowOptionHelper.write (_stream, value.max_link_follow_policy);
    org.omg.CosTrading.AdminPackage.OctetSeqHelper.write (_stream, value.request_id_stem);
  }
}
