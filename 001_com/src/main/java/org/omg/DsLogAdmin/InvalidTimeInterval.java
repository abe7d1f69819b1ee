/*
 * Reports an invalid time interval. The message starts with the repository id, and the second
 * constructor appends a space and the reason.
 */
package org.omg.DsLogAdmin;

/** 
   * Invalid time interval exception
*/
public final class InvalidTimeInterval extends org.omg.CORBA.UserException
{

  public InvalidTimeInterval ()
  {
    super(InvalidTimeIntervalHelper.id ());
  }

  public InvalidTimeInterval (java.lang.String _reason)
  {
    super(InvalidTimeIntervalHelper.id () + " " + _reason);
  }

}
