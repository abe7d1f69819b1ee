/*
 * User exception with no data members; its message is the repository ID, followed by a space and
 * the reason when one is given.
 */
package org.omg.CosTrading;

public final class UnknownMaxLeft extends org.omg.CORBA.UserException
{

  public UnknownMaxLeft ()
  {
    super(UnknownMaxLeftHelper.id());
  } // ctor

  public UnknownMaxLeft (String $reason)
  {
    super(UnknownMaxLeftHelper.id() + " " + $reason);
  } // ctor

} // class UnknownMaxLeft
