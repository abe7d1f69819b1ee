/*
 * User exception that reports an offer identifier in its public id field; the message is the
 * repository ID, with the reason appended after a space when one is given.
 */
package org.omg.CosTrading;

public final class UnknownOfferId extends org.omg.CORBA.UserException
{
  public String id = null;

  public UnknownOfferId ()
  {
    super(UnknownOfferIdHelper.id());
  } // ctor

  public UnknownOfferId (String _id)
  {
    super(UnknownOfferIdHelper.id());
    id = _id;
  } // ctor

  public UnknownOfferId (String $reason, String _id)
  {
    super(UnknownOfferIdHelper.id() + " " + $reason);
    id = _id;
  } // ctor

} // class UnknownOfferId
