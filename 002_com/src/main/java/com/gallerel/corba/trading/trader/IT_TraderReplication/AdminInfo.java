/*
 * Plain value record with a 64-bit timestamp and sixteen trader settings: search, match and return
 * cardinality defaults and maximums, a list maximum, three feature flags, two hop counts, three
 * FollowOption policies and an octet stem. AdminInfoHelper marshals the fields in declaration
 * order, which is also the parameter order of the full constructor.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.FollowOption;

public final class AdminInfo implements org.omg.CORBA.portable.IDLEntity
{
  public long timestamp = (long)0;
  /**
   * These int fields carry IDL unsigned long values, so anything above 2147483647 shows up here as
   * negative; compare such values with Integer.compareUnsigned or widen them with
   * Integer.toUnsignedLong.
   */
  public int def_search_card = 0;
  public int max_search_card = 0;
  public int def_match_card = 0;
  public int max_match_card = 0;
  public int def_return_card = 0;
  public int max_return_card = 0;
  public int max_list = 0;
  public boolean supports_modifiable_properties = false;
  public boolean supports_dynamic_properties = false;
  public boolean supports_proxy_offers = false;
  public int def_hop_count = 0;
  public int max_hop_count = 0;
  /**
   * Null by default, as is request_id_stem; the no-argument constructor leaves every field at
   * these initial values for the caller or AdminInfoHelper.read to fill.
   */
  public FollowOption def_follow_policy = null;
  public FollowOption max_follow_policy = null;
  public FollowOption max_link_follow_policy = null;
  public byte request_id_stem[] = null;
  public AdminInfo ()
  {
  } // ctor
  public AdminInfo (long _timestamp, int _def_search_card, int _max_search_card, int _def_match_card, int _max_match_card, int _def_return_card, int _max_return_card, int _max_list, boolean _supports_modifiable_properties, boolean _supports_dynamic_properties, boolean _supports_proxy_offers, int _def_hop_count, int _max_hop_count, FollowOption _def_follow_policy, FollowOption _max_follow_policy, FollowOption _max_link_follow_policy, byte[] _request_id_stem)
  {
    timestamp = _timestamp;
    def_search_card = _def_search_card;
    max_search_card = _max_search_card;
    def_match_card = _def_match_card;
    max_match_card = _max_match_card;
    def_return_card = _def_return_card;
    max_return_card = _max_return_card;
    max_list = _max_list;
    supports_modifiable_properties = _supports_modifiable_properties;
    supports_dynamic_properties = _supports_dynamic_properties;
    supports_proxy_offers = _supports_proxy_offers;
    def_hop_count = _def_hop_count;
    max_hop_count = _max_hop_count;
    def_follow_policy = _def_follow_policy;
    max_follow_policy = _max_follow_policy;
    max_link_follow_policy = _max_link_follow_policy;
    request_id_stem = _request_id_stem;
  } // ctor
} // class AdminInfo
