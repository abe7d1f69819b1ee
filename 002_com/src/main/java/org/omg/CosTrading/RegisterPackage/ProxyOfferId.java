/*
 * CORBA user exception carrying one offer id string; every constructor passes ProxyOfferIdHelper's
 * repository id as the message, adding a space and the reason in the reason form.
 */
package org.omg.CosTrading.RegisterPackage;

public final  class ProxyOfferId extends org.omg.CORBA.UserException  {
    public String id;

    public ProxyOfferId() {
        super(ProxyOfferIdHelper.id());
    }

    public ProxyOfferId(String id)   {
        super(ProxyOfferIdHelper.id());
        this.id = id;
    }

    public ProxyOfferId(String reason, String id)   {
        super(ProxyOfferIdHelper.id() + " " + reason);
        this.id = id;
    }
}
