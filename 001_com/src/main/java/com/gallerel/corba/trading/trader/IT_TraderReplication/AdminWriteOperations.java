package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Each setter takes the new value and returns a value of the same type, usually the setting that
 * held before the call. The return values are left to the implementation, which alone decides what
 * is checked or clamped.
 */
public interface AdminWriteOperations
{
	/**
	* Sets the default return cardinality on this trader.
	*/
	
	int		set_def_return_card(int def_return_card);

	/**
	* Sets the default search cardinality on this trader.
	*/
	
	int		set_def_search_card(int def_search_card);

	/**
	* Sets the maximum return cardinality on this trader.
	*/

	int		set_max_return_card(int max_return_card);

	/**
	* Sets the maximum search cardinality on this trader.
	*/

	int		set_max_search_card(int max_search_card);

	/**
	* Sets the default match cardinality on this trader.
	*/

	int		set_def_match_card(int def_match_card);

	/**
	* Sets the maximum match cardinality on this trader.
	*/

	int		set_max_match_card(int max_match_card);

	/**
	* Sets the maximum list cardinality on this trader.
	*/

	int		set_max_list(int max_list);

	/**
	* Sets the default hop count on this trader.
	*/

	int		set_def_hop_count(int def_hop_count);

	/**
	* Sets the maximum hop count on this trader.
	*/

	int		set_max_hop_count(int max_hop_count);

	/**
	* Sets the default follow policy on this trader.
	*/
	
	org.omg.CosTrading.FollowOption
		set_def_follow_policy(org.omg.CosTrading.FollowOption policy);

	/**
	* Sets the max follow policy on this trader.
	*/
	
	org.omg.CosTrading.FollowOption
		set_max_follow_policy(org.omg.CosTrading.FollowOption policy);

	/**
	* Sets the max link follow policy on this trader.
	*/
	
	org.omg.CosTrading.FollowOption
		set_max_link_follow_policy(org.omg.CosTrading.FollowOption max_link_follow_policy);

	/**
	* Sets the type repository.
	*/
	org.omg.CORBA.Object
		set_type_repos(org.omg.CORBA.Object type_repos );

	/**
	* Sets the request id stem.
	*/
	
	byte []
		set_request_id_stem(byte stem[]);

	/**
	* Sets support for dynamic properties.
	*/

	boolean
		set_supports_dynamic_properties(boolean support);

	/**
	* Sets support for modifiable properties.
	*/

	boolean
		set_supports_modifiable_properties(boolean support);

	/**
	* Sets support for proxy offers.
	*/

	boolean
		set_supports_proxy_offers(boolean support);

}
