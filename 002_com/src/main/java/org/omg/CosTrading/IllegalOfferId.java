/*
 * Reports an offer id that was not accepted, carried in the public id field. UserException
 * receives IllegalOfferIdHelper's repository id as its message.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class IllegalOfferId extends UserException
{

	public String id;

	public IllegalOfferId ()
	{
		super(IllegalOfferIdHelper.id());
	}

	public IllegalOfferId (final String id)
	{
		super(IllegalOfferIdHelper.id());
		this.id = id;
	}

	// Constructor with reason
	public IllegalOfferId (final String reason, final String id)
	{
		// The message is the repository id, a space, then the reason.
		super(IllegalOfferIdHelper.id() + " " + reason);
		this.id = id;
	}
}
