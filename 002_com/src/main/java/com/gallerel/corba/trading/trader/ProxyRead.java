package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.UnknownOfferId;

/**
 * Read half of the proxy interface: describe_proxy leaves the stored proxy offers as they are.
 */
interface ProxyRead
{
    ProxyInfo describe_proxy(String id)
        throws IllegalOfferId, UnknownOfferId, NotProxyOfferId;
}
