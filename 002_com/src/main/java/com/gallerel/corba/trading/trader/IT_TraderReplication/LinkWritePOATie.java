/*
 * Servant that carries out LinkWrite requests by forwarding each of the three operations unchanged
 * to a supplied LinkWriteOperations, so the implementation does not have to subclass LinkWritePOA.
 * The skeleton's dispatch reaches these methods. A declared link exception thrown by the delegate
 * propagates back to the skeleton, which turns it into an exception reply. The delegate can be
 * replaced later, and a POA given at construction overrides the default one.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class LinkWritePOATie
	extends LinkWritePOA
{

	// Constructors
	public LinkWritePOATie(LinkWriteOperations delegate)
	{
		_delegate = delegate;
	}

	public LinkWritePOATie(LinkWriteOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations _delegate()
	{
		return _delegate;
	}

	public void _delegate(com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations delegate)
	{
		// Affects every forwarded call made after this point.
		_delegate = delegate;
	}

	public org.omg.PortableServer.POA _default_POA()
	{
		// A null POA falls back to the superclass default.
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}

	public void add_link(
				String name, 
				org.omg.CosTrading.Lookup target, 
				org.omg.CosTrading.FollowOption default_follow_rule, 
				org.omg.CosTrading.FollowOption limiting_follow_rule)
			throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
	{
		// This method does no validation; checks on the name, target and rules, and the exceptions
		// for them, come from the delegate.
		_delegate.add_link(name, target, default_follow_rule, limiting_follow_rule);
	}

	public void remove_link(
				String name)
			throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName
	{
		_delegate.remove_link(name);
	}

	public void modify_link(
				String name, 
				org.omg.CosTrading.FollowOption default_follow_rule, 
				org.omg.CosTrading.FollowOption limiting_follow_rule)
			throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
	{
		_delegate.modify_link(name, default_follow_rule, limiting_follow_rule);
	}

	private com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations _delegate;
	private org.omg.PortableServer.POA _poa;
}
