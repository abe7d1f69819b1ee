/*
 * A CORBA user exception with no fields; both constructors put the repository id from the helper
 * first in the message, and the second adds a reason after a space.
 */
package org.omg.DsLogAdmin;

public final class LogIdAlreadyExists extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public LogIdAlreadyExists ()
    {
    super(LogIdAlreadyExistsHelper.id());
    } // ctor

  public LogIdAlreadyExists (String $reason)
    {
    super(LogIdAlreadyExistsHelper.id() + " " + $reason);
    } // ctor

} // class LogIdAlreadyExists
