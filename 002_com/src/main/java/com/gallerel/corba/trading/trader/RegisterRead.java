package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.UnknownOfferId;

/**
 * Read half of the register interface: the operations that leave the offers as they are, so any
 * replica may answer them.
 */
interface RegisterRead
{
    /**
     * Both operations only read, so neither can leave the offers changed on any replica.
     */
    OfferInfo describe(String id)
        throws IllegalOfferId, UnknownOfferId, ProxyOfferId;

    Register resolve(String[] name)
        throws IllegalTraderName, UnknownTraderName, RegisterNotSupported;
}
