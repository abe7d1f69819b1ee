/*
 * Exception with no data fields. Its message is the repository ID from UnrecognisedTidHelper, plus
 * a space and the reason when one is given.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnrecognisedTid
	extends org.omg.CORBA.UserException
{

  public UnrecognisedTid ()
  {
    super(UnrecognisedTidHelper.id());
  } // ctor

  public UnrecognisedTid (String $reason)
  {
    super(UnrecognisedTidHelper.id() + " " + $reason);
  } // ctor

} // class UnrecognisedTid
