/*
 * A CORBA user exception with no fields; both constructors start the message with the helper's
 * repository id, and the second adds a space and a reason.
 */
package org.omg.DsLogAdmin;

public final class InvalidThreshold extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public InvalidThreshold ()
    {
    super(InvalidThresholdHelper.id());
    } // ctor

  public InvalidThreshold (String $reason)
    {
    super(InvalidThresholdHelper.id() + " " + $reason);
    } // ctor

} // class InvalidThreshold
