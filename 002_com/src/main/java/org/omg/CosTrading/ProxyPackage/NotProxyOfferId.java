/*
 * Exception signalling that an offer id does not name a proxy offer; id carries that offer id, and
 * the message starts with the repository id.
 */
package org.omg.CosTrading.ProxyPackage;

public final class NotProxyOfferId extends org.omg.CORBA.UserException {

    //instance variables
    public String id = null;

    public NotProxyOfferId() {

        super(NotProxyOfferIdHelper.id());
    }

    public NotProxyOfferId(String _id) {

        super(NotProxyOfferIdHelper.id());
        id = _id;
    }

    public NotProxyOfferId(String s, String _id) {

        super(NotProxyOfferIdHelper.id() + " " + s);
        id = _id;
    }
}
