/*
 * Declares the store for the trader's administrative attributes, built on AbstractDB. Each
 * attribute has an overloaded pair: a no-argument getter and a void setter taking the new value.
 * get_admin_info and set_admin_info read or replace all attributes at once as one AdminInfo
 * struct.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo;

import org.omg.CosTrading.FollowOption;

interface AttributeDB extends AbstractDB
	{
	FollowOption def_follow_policy ();

	void def_follow_policy (FollowOption f);

	int def_hop_count ();

	void    def_hop_count (int card);

	int def_match_card ();

	void    def_match_card (int card);

	int def_return_card ();

	void    def_return_card (int card);

	int def_search_card ();

	void    def_search_card (int card);

	/**
	 * Returns every attribute together, including fields that have no getter of their own, such as
	 * the timestamp kept by AttributeDB_impl.
	 */
	com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo get_admin_info ();
	FollowOption max_follow_policy ();

	void  max_follow_policy (FollowOption f);

	int max_hop_count ();

	void    max_hop_count (int card);
	
	FollowOption  max_link_follow_policy ();
	
	void	max_link_follow_policy(FollowOption f);
	
	int max_list ();
	
	void    max_list (int card);

	int max_match_card ();

	void    max_match_card (int card);

	int max_return_card ();

	void    max_return_card (int card);

	int max_search_card ();

	void    max_search_card (int card);

	byte[] request_id_stem ();

	void    request_id_stem (byte[] stem);

	/**
	 * Replaces all attributes in one call, unlike the single-field setters, which each change one
	 * value.
	 */
	void set_admin_info (
		com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo admin_info );
	
	boolean supports_dynamic_properties ();
	
	void    supports_dynamic_properties (boolean b);
	
	boolean supports_modifiable_properties ();
	
	void    supports_modifiable_properties (boolean b);
	
	boolean supports_proxy_offers ();
	
	void supports_proxy_offers (boolean b);
	
	}
