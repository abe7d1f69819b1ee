/*
 * A field-less CORBA user exception; its message is the helper's repository id, with an optional
 * space and reason after it.
 */
package org.omg.DsLogAdmin;

public final class InvalidTime extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public InvalidTime ()
    {
    super(InvalidTimeHelper.id());
    } // ctor

  public InvalidTime (String $reason)
    {
    super(InvalidTimeHelper.id() + " " + $reason);
    } // ctor

} // class InvalidTime
