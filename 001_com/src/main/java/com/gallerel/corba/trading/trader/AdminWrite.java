/*
 * Lists the setter operations for the trader's administrative attributes, one per attribute, each
 * taking the new value and returning a value of the same type. AdminServant_R implements it by
 * forwarding every call to its ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;

interface AdminWrite 
{
	FollowOption set_def_follow_policy (org.omg.CosTrading.FollowOption policy); 
	int  set_def_hop_count (int value); 
	int  set_def_match_card (int value);
	int  set_def_return_card (int value);
	int  set_def_search_card (int value);
	FollowOption set_max_follow_policy (org.omg.CosTrading.FollowOption policy);
 	int  set_max_hop_count (int value);
	FollowOption set_max_link_follow_policy (org.omg.CosTrading.FollowOption policy);
	int  set_max_list (int value);
	int  set_max_match_card (int value);

	int  set_max_return_card (int value);
 	int  set_max_search_card (int value);
	byte[]  set_request_id_stem (byte[] stem);
	boolean  set_supports_dynamic_properties (boolean value);	
	boolean  set_supports_modifiable_properties (boolean value);
	boolean  set_supports_proxy_offers (boolean value);
	org.omg.CORBA.Object  set_type_repos (org.omg.CORBA.Object repository);
};
