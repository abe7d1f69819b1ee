/*
 * Exception with no data fields. Its message is the repository ID from UnavailableHelper, followed
 * by a space and the reason when one is given.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class Unavailable
	extends org.omg.CORBA.UserException
{

  public Unavailable ()
  {
    super(UnavailableHelper.id());
  } // ctor

  public Unavailable (String $reason)
  {
    super(UnavailableHelper.id() + " " + $reason);
  } // ctor

} // class Unavailable
