package org.omg.DsLogAdmin;

/** 
   * An attempt to create a log with an existing logId has been made
*/
public final class LogIdAlreadyExists extends org.omg.CORBA.UserException
{

  /**
   * Raised when a log is created with a logId that is already in use; the message is the id alone.
   */
  public LogIdAlreadyExists ()
  {
    super(LogIdAlreadyExistsHelper.id ());
  }

  public LogIdAlreadyExists (java.lang.String _reason)
  {
    // Example: reason "7" gives "IDL:omg.org/DsLogAdmin/LogIdAlreadyExists:1.0 7".
    super(LogIdAlreadyExistsHelper.id () + " " + _reason);
  }

}
