/*
 * A CORBA user exception without fields; its message is the repository id from the helper,
 * followed by a space and the reason when one is given.
 */
package org.omg.DsLogAdmin;

public final class InvalidTimeInterval extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public InvalidTimeInterval ()
    {
    super(InvalidTimeIntervalHelper.id());
    } // ctor

  public InvalidTimeInterval (String $reason)
    {
    super(InvalidTimeIntervalHelper.id() + " " + $reason);
    } // ctor

} // class InvalidTimeInterval
