/*
 * Struct with a single string id, marshaled by WithdrawOfferInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;

public final class WithdrawOfferInfo
    implements IDLEntity
{
    public WithdrawOfferInfo()
    {
    }

    public WithdrawOfferInfo(String _id)
    {
        id = _id;
    }

    public String id;
}
