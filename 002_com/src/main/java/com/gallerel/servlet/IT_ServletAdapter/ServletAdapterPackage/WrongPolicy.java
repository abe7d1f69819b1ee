/*
 * Declares a CORBA user exception whose message starts with the repository ID from
 * WrongPolicyHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class WrongPolicy extends org.omg.CORBA.UserException
{

  public WrongPolicy ()
  {
    super(WrongPolicyHelper.id());
  } // ctor


  public WrongPolicy (String $reason)
  {
    // A reason is appended after one space following the ID.
    super(WrongPolicyHelper.id() + " " + $reason);
  } // ctor

} // class WrongPolicy
