/*
 * Lets an object that implements only AdminWriteOperations be served through AdminWritePOA's
 * dispatch. Each of the seventeen setters forwards its argument unchanged to a delegate stored in
 * a field and returns the delegate's result. The inherited _invoke calls these forwarding methods,
 * so requests are handled exactly as for a direct subclass.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.PortableServer.POA;

public class AdminWritePOATie
    extends AdminWritePOA
{
    /**
     * Target of every forwarded call. It can be replaced through _delegate(AdminWriteOperations),
     * and a call made while it is null throws NullPointerException.
     */
    private AdminWriteOperations _delegate;

    /**
     * Stays null when the one-argument constructor is used.
     */
    private POA _poa;
    public AdminWritePOATie(AdminWriteOperations delegate) {
        _delegate = delegate;
    }
    public AdminWritePOATie(AdminWriteOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    /**
     * Returns the POA given at construction, otherwise Servant's default POA.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }
    public AdminWriteOperations _delegate() {
        return _delegate;
    }
    /**
     * Each forwarding method reads this field at call time, so requests handled after the swap go
     * to the new object.
     */
    public void _delegate(AdminWriteOperations delegate) {
        _delegate = delegate;
    }
    /**
     * The value returned here is marshalled into the reply by the matching static helper in
     * AdminWritePOA.
     */
    public org.omg.CosTrading.FollowOption set_def_follow_policy(org.omg.CosTrading.FollowOption policy) {
        return _delegate.set_def_follow_policy(policy);
    }
    public int set_def_hop_count(int value) {
        return _delegate.set_def_hop_count(value);
    }
    public int set_def_match_card(int value) {
        return _delegate.set_def_match_card(value);
    }
    public int set_def_return_card(int value) {
        return _delegate.set_def_return_card(value);
    }
    public int set_def_search_card(int value) {
        return _delegate.set_def_search_card(value);
    }
    public org.omg.CosTrading.FollowOption set_max_follow_policy(org.omg.CosTrading.FollowOption policy) {
        return _delegate.set_max_follow_policy(policy);
    }
    public int set_max_hop_count(int value) {
        return _delegate.set_max_hop_count(value);
    }
    public org.omg.CosTrading.FollowOption set_max_link_follow_policy(org.omg.CosTrading.FollowOption policy) {
        return _delegate.set_max_link_follow_policy(policy);
    }
    public int set_max_list(int value) {
        return _delegate.set_max_list(value);
    }
    public int set_max_match_card(int value) {
        return _delegate.set_max_match_card(value);
    }
    public int set_max_return_card(int value) {
        return _delegate.set_max_return_card(value);
    }
    public int set_max_search_card(int value) {
        return _delegate.set_max_search_card(value);
    }
    public byte[] set_request_id_stem(byte[] stem) {
        return _delegate.set_request_id_stem(stem);
    }
    public boolean set_supports_dynamic_properties(boolean value) {
        return _delegate.set_supports_dynamic_properties(value);
    }
    public boolean set_supports_modifiable_properties(boolean value) {
        return _delegate.set_supports_modifiable_properties(value);
    }
    public boolean set_supports_proxy_offers(boolean value) {
        return _delegate.set_supports_proxy_offers(value);
    }
    public org.omg.CORBA.Object set_type_repos(org.omg.CORBA.Object repository) {
        return _delegate.set_type_repos(repository);
    }
}
