/*
 * Serves the replication-side AdminWrite interface as a CORBA servant. Each attribute setter is
 * forwarded unchanged to one Replica, and whatever the replica returns is returned to the caller.
 * No attribute state is held here; the POA given to the constructor is reported by _default_POA,
 * so this servant's references are created in it.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA;

import org.omg.CosTrading.FollowOption;
import org.omg.PortableServer.POA;

final class AdminWrite_impl extends AdminWritePOA
{	
	/**
	 * Receives every setter call; this class adds no validation, so any range or null checks
	 * happen in the replica.
	 */
	private Replica  m_replica;
	private POA m_poa;
	/**
	 * Neither argument is checked; a null replica fails only when the first setter runs.
	 */
	public AdminWrite_impl(POA poa, Replica replica)	
		{m_poa = poa;
		m_replica = replica;
		}
   
   	/**
   	 * Without this override the servant would fall back to the root POA; returning m_poa makes
   	 * _this() and implicit activation use the POA passed in.
   	 */
   	public POA _default_POA () 
   		{return m_poa;}
   	
 	public FollowOption set_def_follow_policy (FollowOption policy) 
 		{ return m_replica.set_def_follow_policy(policy);}
 	public int  set_def_hop_count (int value) {return m_replica.set_def_hop_count(value);} 
 	public int  set_def_match_card (int value) {return m_replica.set_def_match_card(value);}
	public int  set_def_return_card (int value) {return m_replica.set_def_return_card(value);}
	public int  set_def_search_card (int value) {return m_replica.set_def_search_card(value);}
	public FollowOption set_max_follow_policy (org.omg.CosTrading.FollowOption policy)
		{return m_replica.set_max_follow_policy(policy);}
 	public int  set_max_hop_count (int value) {return m_replica.set_max_hop_count(value);}
	public FollowOption set_max_link_follow_policy (org.omg.CosTrading.FollowOption policy)
		{return m_replica.set_max_link_follow_policy(policy);}
	public int  set_max_list (int value) {return m_replica.set_max_list(value);}
	public int  set_max_match_card (int value) {return m_replica.set_max_match_card(value);}
	public int  set_max_return_card (int value) {return m_replica.set_max_return_card(value);}
 	public int  set_max_search_card (int value) {return m_replica.set_max_search_card(value);}
	public byte[]  set_request_id_stem (byte[] stem) {return m_replica.set_request_id_stem(stem);}
	public boolean  set_supports_dynamic_properties (boolean value) {return m_replica.set_supports_dynamic_properties(value);}	
	public boolean  set_supports_modifiable_properties (boolean value) {return m_replica.set_supports_modifiable_properties(value);}
	public boolean  set_supports_proxy_offers (boolean value) {return m_replica.set_supports_proxy_offers(value);}
	public org.omg.CORBA.Object  set_type_repos (org.omg.CORBA.Object repository) {return m_replica.set_type_repos(repository);}
};
