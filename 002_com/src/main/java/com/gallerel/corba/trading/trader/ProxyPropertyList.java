package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;

/**
 * The property list of a proxy offer; the evaluator hands it on to the proxy's target trader.
 */
final class ProxyPropertyList extends PropertyList
{
    ProxyPropertyList(ORB orb, ProxyInfo info)
    {
        // The reference is the proxy's target; the properties are those stored with the proxy.
        super(orb, info.target, info.properties);
        info_ = info;
    }

    ProxyInfo getInfo()
    {
        return info_;
    }

    private ProxyInfo info_;
}
