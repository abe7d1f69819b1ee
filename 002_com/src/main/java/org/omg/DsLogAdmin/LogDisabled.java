/*
 * A CORBA user exception with no fields; its message is the helper's id, with a space and reason
 * added by the second constructor.
 */
package org.omg.DsLogAdmin;

public final class LogDisabled extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public LogDisabled ()
    {
    super(LogDisabledHelper.id());
    } // ctor

  public LogDisabled (String $reason)
    {
    super(LogDisabledHelper.id() + " " + $reason);
    } // ctor

} // class LogDisabled
