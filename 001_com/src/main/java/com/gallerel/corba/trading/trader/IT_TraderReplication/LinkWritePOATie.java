/*
 * Lets an object that implements LinkWriteOperations serve LinkWrite requests without extending
 * LinkWritePOA. The inherited _invoke reads each request and calls the operations here, which
 * forward unchanged to the current delegate, along with any exception it throws. The delegate can
 * be replaced through _delegate(LinkWriteOperations), and a POA given at construction overrides
 * the default one.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class LinkWritePOATie extends LinkWritePOA
{

    /**
     * Target of every forwarded call; set by either constructor or by the setter.
     */
    private LinkWriteOperations _delegate;

    private org.omg.PortableServer.POA _poa;

    public LinkWritePOATie(LinkWriteOperations delegate) 
    {
        this._delegate = delegate;
    }

    public LinkWritePOATie(LinkWriteOperations delegate, org.omg.PortableServer.POA poa) 
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    public org.omg.PortableServer.POA _default_POA() 
    {
        // With the one-argument constructor, _poa stays null, so the servant falls back to the
        // Servant's default POA.
        if(_poa != null)
            {
                return _poa;
            }
        else
            {
                return super._default_POA();
            }
    }

    public LinkWriteOperations _delegate() 
    {
        return this._delegate;
    }

    public void _delegate(LinkWriteOperations delegate) 
    {
        this._delegate = delegate;
    }
    public void add_link (java.lang.String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
    {
        _delegate.add_link(name, target, default_follow_rule, limiting_follow_rule);
    }

    public void remove_link (java.lang.String name) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName
    {
        _delegate.remove_link(name);
    }

    public void modify_link (java.lang.String name, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive
    {
        _delegate.modify_link(name, default_follow_rule, limiting_follow_rule);
    }
}
