/*
 * Plain data carrier pairing a string id with a ProxyInfo; CreateProxyHelper marshals id first and
 * then info.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;

public final class CreateProxy implements IDLEntity
{
        public String id;
    public ProxyInfo info;

    public CreateProxy ()
    {
    } // ctor

    public CreateProxy (String _id, ProxyInfo _info)
    {
        id = _id;
        info = _info;
    } // ctor

} // class CreateProxy
