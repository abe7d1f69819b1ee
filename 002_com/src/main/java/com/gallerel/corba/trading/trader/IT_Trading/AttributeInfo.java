/*
 * Plain data carrier with one public field per struct member and no behaviour of its own.
 * AttributeInfoHelper writes and reads these fields in declaration order, and AttributeInfoHolder
 * wraps an instance for stream-based passing.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTrading.FollowOption;

public final class AttributeInfo implements IDLEntity
{
        /**
         * Written and read through request_id_stemHelper rather than directly by the stream, so
         * its wire layout comes from that helper.
         */
        public byte[] request_id_stem;
    /**
     * Each int field here is marshaled as a CORBA unsigned long, so a wire value above 2147483647
     * shows up negative in Java; for example 4294967295 reads back as -1.
     */
    public int def_search_card;
    public int max_search_card;
    public int def_match_card;
    public int max_match_card;
    public int def_return_card;
    public int max_return_card;
    public int max_list;
    public boolean supports_modifiable_properties;
    public boolean supports_dynamic_properties;
    public boolean supports_proxy_offers;
    public int def_hop_count;
    public int max_hop_count;
    public FollowOption def_follow_policy;
    public FollowOption max_follow_policy;
    public FollowOption max_link_follow_policy;

    /**
     * Leaves every reference field null and every number zero or false; callers fill the fields
     * before handing the object to AttributeInfoHelper.write.
     */
    public AttributeInfo ()
    {
    } // ctor

    public AttributeInfo (byte[] _request_id_stem, int _def_search_card, int _max_search_card, int _def_match_card, int _max_match_card, int _def_return_card, int _max_return_card, int _max_list, boolean _supports_modifiable_properties, boolean _supports_dynamic_properties, boolean _supports_proxy_offers, int _def_hop_count, int _max_hop_count, FollowOption _def_follow_policy, FollowOption _max_follow_policy, FollowOption _max_link_follow_policy)
    {
        request_id_stem = _request_id_stem;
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
    } // ctor

} // class AttributeInfo
