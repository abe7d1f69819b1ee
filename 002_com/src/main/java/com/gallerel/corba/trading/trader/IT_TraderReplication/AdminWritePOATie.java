/*
 * Serves AdminWrite requests by forwarding each one unchanged to a separately supplied
 * AdminWriteOperations object, so the implementing class does not have to extend AdminWritePOA.
 * Each setter passes its argument to the delegate and returns the delegate's result without
 * looking at it. The only state is the delegate and an optional POA. _default_POA prefers the POA
 * given at construction and otherwise uses the inherited default.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class AdminWritePOATie
	extends AdminWritePOA
{

	// Constructors
	public AdminWritePOATie(AdminWriteOperations delegate)
	{
		_delegate = delegate;
	}

	public AdminWritePOATie(AdminWriteOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations _delegate()
	{
		return _delegate;
	}

	/**
	 * Swaps the target used by every forwarded call made after this point.
	 */
	public void _delegate(com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations delegate)
	{
		_delegate = delegate;
	}

	public org.omg.PortableServer.POA _default_POA()
	{
		// A null POA, from the one-argument constructor or passed explicitly, falls back to the
		// superclass default.
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	/**
	 * This and each setter below do no range or consistency checks; validation and the returned
	 * value come entirely from the delegate.
	 */
	public int set_def_search_card(
				int value)
	{
		return _delegate.set_def_search_card(value);
	}

	public int set_max_search_card(
				int value)
	{
		return _delegate.set_max_search_card(value);
	}

	public int set_def_match_card(
				int value)
	{
		return _delegate.set_def_match_card(value);
	}

	public int set_max_match_card(
				int value)
	{
		return _delegate.set_max_match_card(value);
	}

	public int set_def_return_card(
				int value)
	{
		return _delegate.set_def_return_card(value);
	}

	public int set_max_return_card(
				int value)
	{
		return _delegate.set_max_return_card(value);
	}

	public int set_max_list(
				int value)
	{
		return _delegate.set_max_list(value);
	}

	public boolean set_supports_modifiable_properties(
				boolean value)
	{
		return _delegate.set_supports_modifiable_properties(value);
	}

	public boolean set_supports_dynamic_properties(
				boolean value)
	{
		return _delegate.set_supports_dynamic_properties(value);
	}

	public boolean set_supports_proxy_offers(
				boolean value)
	{
		return _delegate.set_supports_proxy_offers(value);
	}

	public int set_def_hop_count(
				int value)
	{
		return _delegate.set_def_hop_count(value);
	}

	public int set_max_hop_count(
				int value)
	{
		return _delegate.set_max_hop_count(value);
	}

	public org.omg.CosTrading.FollowOption set_def_follow_policy(
				org.omg.CosTrading.FollowOption policy)
	{
		return _delegate.set_def_follow_policy(policy);
	}

	public org.omg.CosTrading.FollowOption set_max_follow_policy(
				org.omg.CosTrading.FollowOption policy)
	{
		return _delegate.set_max_follow_policy(policy);
	}

	public org.omg.CosTrading.FollowOption set_max_link_follow_policy(
				org.omg.CosTrading.FollowOption policy)
	{
		return _delegate.set_max_link_follow_policy(policy);
	}

	public org.omg.CORBA.Object set_type_repos(
				org.omg.CORBA.Object repository)
	{
		return _delegate.set_type_repos(repository);
	}

	public byte[] set_request_id_stem(
				byte[] stem)
	{
		return _delegate.set_request_id_stem(stem);
	}

	/**
	 * Receives every operation; set by the constructors or by _delegate(delegate).
	 */
	private com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations _delegate;
	private org.omg.PortableServer.POA _poa;
}
