package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.UserException;

/**
    *    This exception is used to indicate that the offer Id passed is not an offer 
 * representing a proxy offer type.  
*/
public final class NotProxyOfferId extends UserException {

	public String id;

	public NotProxyOfferId() {
		super(NotProxyOfferIdHelper.id());
	}

	/**
	 * Sets only the offer id field; the message is always the repository id.
	 */
	public NotProxyOfferId(String id) {
		super(NotProxyOfferIdHelper.id());
		this.id = id;
	}

	public NotProxyOfferId(String _reason,String id) {
		// The reason text follows the repository id after a single space.
		super(NotProxyOfferIdHelper.id() + " " + _reason);
		this.id = id;
	}
}
