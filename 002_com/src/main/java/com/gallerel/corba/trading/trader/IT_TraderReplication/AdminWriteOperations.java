/*
 * Declares the seventeen setters a servant implements for the cardinalities, list limit, property
 * and proxy support flags, hop counts, follow policies, type repository and request id stem.
 * AdminWritePOA unmarshals each request, calls the matching method here and sends back whatever
 * value the method returns as the reply. No method has a void result, so every call produces a
 * value for the client.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.FollowOption;

public interface AdminWriteOperations {

    /**
     * Cardinality, list and hop count values travel as CORBA ulong in a Java int, so values above
     * 2147483647 appear negative here; for example, 4294967295 on the wire arrives as -1.
     */
    public int set_def_search_card(int set_def_search_card_param);

    public int set_max_search_card(int set_max_search_card_param);

    public int set_def_match_card(int set_def_match_card_param);

    public int set_max_match_card(int set_max_match_card_param);

    public int set_def_return_card(int set_def_return_card_param);

    public int set_max_return_card(int set_max_return_card_param);

    public int set_max_list(int set_max_list_param);

    public boolean set_supports_modifiable_properties(
            boolean set_supports_modifiable_properties_param);

    public boolean set_supports_dynamic_properties(boolean set_supports_dynamic_properties_param);

    public boolean set_supports_proxy_offers(boolean set_supports_proxy_offers_param);

    public int set_def_hop_count(int set_def_hop_count_param);

    public int set_max_hop_count(int set_max_hop_count_param);

    public FollowOption set_def_follow_policy(FollowOption set_def_follow_policy_param);

    public FollowOption set_max_follow_policy(FollowOption set_max_follow_policy_param);

    public FollowOption set_max_link_follow_policy(
            FollowOption set_max_link_follow_policy_param);

    public org.omg.CORBA.Object set_type_repos(org.omg.CORBA.Object set_type_repos_param);

    /**
     * The octet sequence arrives as a byte array, and the returned array is sent back to the
     * caller as a sequence.
     */
    public byte[] set_request_id_stem(byte[] set_request_id_stem_param);
}
