/*
 * Signals a disabled log. The message is the repository id, plus a space and the reason if one is
 * given.
 */
package org.omg.DsLogAdmin;

/** 
   * Log disabled exception
*/
public final class LogDisabled extends org.omg.CORBA.UserException
{

  public LogDisabled ()
  {
    super(LogDisabledHelper.id ());
  }

  public LogDisabled (java.lang.String _reason)
  {
    super(LogDisabledHelper.id () + " " + _reason);
  }

}
