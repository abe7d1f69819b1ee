/*
 * Tie form of the IT_LookupExt skeleton: instead of being subclassed, it forwards every operation
 * to a separate IT_LookupExtOperations object. Requests dispatched by the inherited _invoke reach
 * these overrides, and each override hands the call to whichever delegate is current at that
 * moment. An optional POA given at construction replaces the default POA the servant would
 * otherwise report.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin;

import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;

/**
 * Interface definition: IT_LookupExt.
 */

public class IT_LookupExtPOATie extends IT_LookupExtPOA
{
	// Constructors
	public IT_LookupExtPOATie( IT_LookupExtOperations delegate) {
		// With no POA given, _default_POA falls back to the servant base class.
		_delegate = delegate;
	}
	public IT_LookupExtPOATie( IT_LookupExtOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Returns the POA given at construction if there is one; otherwise it defers to Servant's
	 * default.
	 */
	public POA _default_POA()
	{
		if (_poa != null) {
			return _poa;
		}
		else {
			return super._default_POA();
		}
	}
	public IT_LookupExtOperations _delegate() {
		return _delegate;
	}
	/**
	 * Swaps the target for later calls. Nothing here checks for null, and each forwarding method
	 * dereferences _delegate directly.
	 */
	public void _delegate(IT_LookupExtOperations delegate) {
		_delegate = delegate;
	}
	private IT_LookupExtOperations _delegate;
	private POA _poa;

	/**
	 * Every forwarding method returns the delegate's result unchanged and lets its exceptions
	 * propagate.
	 */
	public TradingAdmin admin()
	{
		return _delegate.admin();
	}

	public org.omg.CosTrading.Admin admin_if()
	{
		return _delegate.admin_if();
	}

	public boolean supports_modifiable_properties()
	{
		return _delegate.supports_modifiable_properties();
	}

	public boolean supports_dynamic_properties()
	{
		return _delegate.supports_dynamic_properties();
	}

	public boolean supports_proxy_offers()
	{
		return _delegate.supports_proxy_offers();
	}

	public FollowOption def_follow_policy()
	{
		return _delegate.def_follow_policy();
	}

	public int def_hop_count()
	{
		return _delegate.def_hop_count();
	}

	public int def_match_card()
	{
		return _delegate.def_match_card();
	}

	public int def_return_card()
	{
		return _delegate.def_return_card();
	}

	public int def_search_card()
	{
		return _delegate.def_search_card();
	}

	public org.omg.CosTrading.Link link_if()
	{
		return _delegate.link_if();
	}

	public org.omg.CosTrading.Lookup lookup_if()
	{
		return _delegate.lookup_if();
	}

	public FollowOption max_follow_policy()
	{
		return _delegate.max_follow_policy();
	}

	public int max_hop_count()
	{
		return _delegate.max_hop_count();
	}

	public int max_list()
	{
		return _delegate.max_list();
	}

	public int max_match_card()
	{
		return _delegate.max_match_card();
	}

	public int max_return_card()
	{
		return _delegate.max_return_card();
	}

	public int max_search_card()
	{
		return _delegate.max_search_card();
	}

	public org.omg.CosTrading.Proxy proxy_if()
	{
		return _delegate.proxy_if();
	}

	public void query(
		String type,
		String constr,
		String pref,
		org.omg.CosTrading.Policy[] policies,
		org.omg.CosTrading.LookupPackage.SpecifiedProps desired_props,
		int how_many,
		org.omg.CosTrading.OfferSeqHolder offers,
		org.omg.CosTrading.OfferIteratorHolder offer_itr,
		org.omg.CosTrading.PolicyNameSeqHolder limits_applied)
		throws
			IllegalServiceType,
			UnknownServiceType,
			IllegalConstraint,
			IllegalPreference,
			IllegalPolicyName,
			PolicyTypeMismatch,
			InvalidPolicyValue,
			IllegalPropertyName,
			DuplicatePropertyName,
			DuplicatePolicyName
	{
		// The holders are passed through as-is, so the delegate's writes to offers, offer_itr and
		// limits_applied reach the caller directly.
		_delegate.query(
			type,
			constr,
			pref,
			policies,
			desired_props,
			how_many,
			offers,
			offer_itr,
			limits_applied);
	}

	public org.omg.CosTrading.Register register_if()
	{
		return _delegate.register_if();
	}

	public org.omg.CORBA.Object type_repos()
	{
		return _delegate.type_repos();
	}

}
