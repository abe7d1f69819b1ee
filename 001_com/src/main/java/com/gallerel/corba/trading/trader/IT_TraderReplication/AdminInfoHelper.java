/*
 * Marshals the AdminInfo struct, which holds a trader's cardinality and hop limits, feature flags,
 * follow policies and request id stem, to and from CORBA streams and Any values. read and write
 * move its seventeen fields one after another in a fixed order, and type() lists the same
 * seventeen members in that same order. All three must change together, or a stream written by one
 * side is misread by the other. insert and extract wrap write and read with that TypeCode.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminInfoHelper{

  /**
   * Struct TypeCode, built on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static AdminInfo extract(org.omg.CORBA.Any any) {
    // Unlike the equivalent test in the sequence helpers, equal does not look through aliases, so
    // the Any must carry this struct TypeCode itself.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
    return read(_is);
  }

  public static java.lang.String id() {
    return "IDL:iona.com/IT_TraderReplication/AdminInfo:1.0";
  }

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
    AdminInfoHelper.write(_os,value);
  }
  /**
   * Fields are consumed in declaration order with no tags between them, so decoding depends
   * entirely on the writer having used write's order.
   */
  public static AdminInfo read(org.omg.CORBA.portable.InputStream _is) {
    AdminInfo value = new AdminInfo();
    // The 64-bit timestamp comes first, and CDR aligns it to an eight-byte boundary.
    value.timestamp = _is.read_longlong();
    // Each unsigned long lands in a signed Java int. A wire value of 4294967295 reads back as -1,
    // and write sends -1 back out as 4294967295.
    value.def_search_card = _is.read_ulong();
    value.max_search_card = _is.read_ulong();
    value.def_match_card = _is.read_ulong();
    value.max_match_card = _is.read_ulong();
    value.def_return_card = _is.read_ulong();
    value.max_return_card = _is.read_ulong();
    value.max_list = _is.read_ulong();
    // Each of the three booleans takes one octet, so the unsigned long after them is realigned to
    // a four-byte boundary.
    value.supports_modifiable_properties = _is.read_boolean();
    value.supports_dynamic_properties = _is.read_boolean();
    value.supports_proxy_offers = _is.read_boolean();
    value.def_hop_count = _is.read_ulong();
    value.max_hop_count = _is.read_ulong();
    // The three follow policies go through the standard CosTrading FollowOption helper and travel
    // as enum ordinals.
    value.def_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_is);
    value.max_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_is);
    value.max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_is);
    // request_id_stem is a length-prefixed octet sequence. It is the only variable-length field,
    // and it comes last.
    value.request_id_stem = org.omg.CosTrading.AdminPackage.OctetSeqHelper.read(_is);
    return value;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null)
    {
     // Seventeen slots, one per field, in the same order as read and write.
     org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[17];
     org.omg.CORBA.TypeCode _tcOf_members0 = null;
     // The one local variable is reassigned for each member. Each StructMember keeps the TypeCode
     // it was given, and its third argument, the member's IDL type object, is left null.
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_longlong);
     _members0[0] = new org.omg.CORBA.StructMember(
       "timestamp",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[1] = new org.omg.CORBA.StructMember(
       "def_search_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[2] = new org.omg.CORBA.StructMember(
       "max_search_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[3] = new org.omg.CORBA.StructMember(
       "def_match_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[4] = new org.omg.CORBA.StructMember(
       "max_match_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[5] = new org.omg.CORBA.StructMember(
       "def_return_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[6] = new org.omg.CORBA.StructMember(
       "max_return_card",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[7] = new org.omg.CORBA.StructMember(
       "max_list",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_boolean);
     _members0[8] = new org.omg.CORBA.StructMember(
       "supports_modifiable_properties",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_boolean);
     _members0[9] = new org.omg.CORBA.StructMember(
       "supports_dynamic_properties",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_boolean);
     _members0[10] = new org.omg.CORBA.StructMember(
       "supports_proxy_offers",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[11] = new org.omg.CORBA.StructMember(
       "def_hop_count",
       _tcOf_members0,
       null);
     _tcOf_members0 = _orb().get_primitive_tc(
       org.omg.CORBA.TCKind.tk_ulong);
     _members0[12] = new org.omg.CORBA.StructMember(
       "max_hop_count",
       _tcOf_members0,
       null);
     // Non-primitive members take their TypeCode from the matching CosTrading helper instead of
     // the ORB's primitive table.
     _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type();
     _members0[13] = new org.omg.CORBA.StructMember(
       "def_follow_policy",
       _tcOf_members0,
       null);
     _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type();
     _members0[14] = new org.omg.CORBA.StructMember(
       "max_follow_policy",
       _tcOf_members0,
       null);
     _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type();
     _members0[15] = new org.omg.CORBA.StructMember(
       "max_link_follow_policy",
       _tcOf_members0,
       null);
     _tcOf_members0 = org.omg.CosTrading.AdminPackage.OctetSeqHelper.type();
     _members0[16] = new org.omg.CORBA.StructMember(
       "request_id_stem",
       _tcOf_members0,
       null);
      // Using id() ties this TypeCode to the same repository id string that id() reports.
      _type = _orb().create_struct_tc(id(), "AdminInfo", _members0);
    }
    return _type;
  }

  /**
   * A null value throws NullPointerException at the first field. A null request_id_stem is handed
   * on to OctetSeqHelper.write.
   */
  public static void write(org.omg.CORBA.portable.OutputStream _os, com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo value) {
      _os.write_longlong(value.timestamp);
      _os.write_ulong(value.def_search_card);
      _os.write_ulong(value.max_search_card);
      _os.write_ulong(value.def_match_card);
      _os.write_ulong(value.max_match_card);
      _os.write_ulong(value.def_return_card);
      _os.write_ulong(value.max_return_card);
      _os.write_ulong(value.max_list);
      _os.write_boolean(value.supports_modifiable_properties);
      _os.write_boolean(value.supports_dynamic_properties);
      _os.write_boolean(value.supports_proxy_offers);
      _os.write_ulong(value.def_hop_count);
      _os.write_ulong(value.max_hop_count);
      org.omg.CosTrading.FollowOptionHelper.write(_os,value.def_follow_policy);
      org.omg.CosTrading.FollowOptionHelper.write(_os,value.max_follow_policy);
      org.omg.CosTrading.FollowOptionHelper.write(_os,value.max_link_follow_policy);
      org.omg.CosTrading.AdminPackage.OctetSeqHelper.write(_os,value.request_id_stem);
  }
}
