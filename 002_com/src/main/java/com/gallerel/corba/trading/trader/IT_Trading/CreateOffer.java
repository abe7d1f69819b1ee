/*
 * Plain data carrier pairing a string id with an OfferInfo; CreateOfferHelper marshals id first
 * and then info.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTrading.RegisterPackage.OfferInfo;

public final class CreateOffer implements IDLEntity
{
        public String id;
    public OfferInfo info;

    public CreateOffer ()
    {
    } // ctor

    public CreateOffer (String _id, OfferInfo _info)
    {
        id = _id;
        info = _info;
    } // ctor

} // class CreateOffer
