/*
 * Lets an object that implements TradingAdminOperations, without extending the servant base class,
 * serve TradingAdmin requests. shutdown is forwarded to a delegate that can be replaced, and an
 * optional POA given at construction overrides the default one.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

import org.omg.PortableServer.POA;

public class TradingAdminPOATie extends TradingAdminPOA {

    private TradingAdminOperations _delegate;
    private POA _poa;

    public TradingAdminPOATie(TradingAdminOperations delegate) {
        _delegate = delegate;
    }

    public TradingAdminPOATie(TradingAdminOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }

    public TradingAdminOperations _delegate() {
        return _delegate;
    }

    public void _delegate(TradingAdminOperations delegate) {
        _delegate = delegate;
    }

    public void shutdown() {
        _delegate.shutdown();
    }

}
