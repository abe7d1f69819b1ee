/*
 * Signals an invalid time. Its message is the repository id, followed by a space and the reason
 * when one is given.
 */
package org.omg.DsLogAdmin;

/** 
   * User invalid time exception
*/
public final class InvalidTime extends org.omg.CORBA.UserException
{

  public InvalidTime ()
  {
    super(InvalidTimeHelper.id ());
  }

  public InvalidTime (java.lang.String _reason)
  {
    super(InvalidTimeHelper.id () + " " + _reason);
  }

}
