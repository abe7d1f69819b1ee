/*
 * Exception carrying an unrecognised trader name as a String array, with a message built from the
 * repository id supplied by UnknownTraderNameHelper.
 */
package org.omg.CosTrading.RegisterPackage;

public final class UnknownTraderName extends org.omg.CORBA.UserException
{
  public java.lang.String[] name = null;

  public UnknownTraderName()
  {
    super(UnknownTraderNameHelper.id());
  } // ctor

  /**
   * The message is the id, a space, then the reason.
   */
  public UnknownTraderName(java.lang.String $reason,
                           java.lang.String[] _name)
  {
    super(UnknownTraderNameHelper.id() + " " + $reason);
    name = _name;
  } // ctor

  public UnknownTraderName(java.lang.String[] _name)
  {
    super(UnknownTraderNameHelper.id());
    name = _name;
  } // ctor

} // class UnknownTraderName
